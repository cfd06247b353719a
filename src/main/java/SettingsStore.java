/*
 * Persists the app settings as one record in a record store. The constructor loads that record, or
 * writes a default one when loading fails, and save overwrites it in place. The byte layout is
 * version as a byte, then lastSurah, colorMode, serialNumber and nonce as ints, then
 * activationCode as UTF; load, the constructor and save must keep this order in step.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {
	private String storeName;
	/**
	 * This is the id of the record that save overwrites, taken from load or from the record the
	 * constructor adds.
	 */
	private int recordId;
	
	public byte version = 0;
    public int lastSurah = 0;
    public int colorMode = 0;
    public int serialNumber = 0;
    public int nonce = 0;
    /**
     * This is the default activation value; 'x' is not a hex digit, so it can never equal a
     * generateCode result.
     */
    public String activationCode = "xxx";
    
	public SettingsStore() {
        version = 0;
		lastSurah = 0;
        colorMode = 0;		
        serialNumber = 0;
        nonce = 0;
        activationCode = "xxx";
		storeName = "taq21.cfg";

		// load returns false for a new empty store, an unreadable record or a store error.
		if (!load()) {
			RecordStore rs = null;
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			int id = 0;

			try {
				// A failure here leaves the in-memory defaults in place and writes nothing.
				rs = RecordStore.openRecordStore(storeName, true);
			} catch (RecordStoreException rse) {
				System.out.println(rse);
				rse.printStackTrace();
				return;
			}

			try {
				// The id is read before addRecord so that it names the record about to be added;
				// if this call fails, id stays 0.
				id = rs.getNextRecordID();
			} catch (RecordStoreException e) {
				System.out.println(e);
				e.printStackTrace();
			}
			
			recordId = id;
			try {
				dout.writeByte(version);
				dout.writeInt(lastSurah);
                dout.writeInt(colorMode);                
				dout.writeInt(serialNumber);
				dout.writeInt(nonce);
                dout.writeUTF(activationCode);
				dout.flush();
			} catch (IOException ioe) {
				System.out.println(ioe);
				ioe.printStackTrace();
			}
			
			byte[] record = bout.toByteArray();
			try {
				rs.addRecord(record, 0, record.length);
				bout.reset();
			} catch (RecordStoreException e) {
				System.out.println(e);
				e.printStackTrace();
			}

			try {
				rs.closeRecordStore();
			} catch (RecordStoreException rsnfe) {
				System.out.println(rsnfe);
				rsnfe.printStackTrace();
			}			

        }
    }
	
	/**
	 * Opening with create set to true turns a missing store into an empty one instead of an error.
	 * Every record is read in turn, so with several records the last one's values and id win. A
	 * record that ends early keeps the fields read so far and reports failure.
	 */
	private boolean load() {
		RecordStore rs = null;
		RecordEnumeration re = null;
		int numRecords = 0;
		boolean success = true;
		
		try {
			rs = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
			return false;
		}  

		try {
			numRecords = rs.getNumRecords();
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}

		if (numRecords > 0) {
			try {
				re = rs.enumerateRecords(null, null, false);
			} catch (RecordStoreException e) {
				System.out.println(e);
				e.printStackTrace();
				success = false;
			}

			try {
				while (re.hasNextElement()) {
					int id = re.nextRecordId();

					ByteArrayInputStream bin = new ByteArrayInputStream(rs.getRecord(id));
					DataInputStream din = new DataInputStream(bin);

					try {
						recordId = id;
						version = din.readByte();
                        lastSurah = din.readInt();
						colorMode = din.readInt();                        
                        serialNumber = din.readInt();
						nonce = din.readInt();
                        activationCode = din.readUTF();
					} catch (EOFException eofe) {
						System.out.println(eofe);
						eofe.printStackTrace();	
						success = false;
					}
                }
				re.destroy();
			} catch (RecordStoreException rse) {
				System.out.println(rse);
				rse.printStackTrace();
				success = false;
            } catch (IOException ioe) {
				System.out.println(ioe);
				ioe.printStackTrace();
				success = false;
			}	
        } else {
        	success = false;
        }
		
		try {
			rs.closeRecordStore();
		} catch (RecordStoreException rsnfe) {
			System.out.println(rsnfe);
			rsnfe.printStackTrace();
			success = false;
		}

		return success;	
    }
    
    public void save() {
		int id = recordId;
		RecordStore rs = null;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(bout);

		try {
			rs = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
			return;
		}  

		try {
			// Each save marks the record as version 1, while the default record written by the
			// constructor has version 0.
			version = 1;
			dout.writeByte(version);
			dout.writeInt(lastSurah);
            dout.writeInt(colorMode);			
			dout.writeInt(serialNumber);
			dout.writeInt(nonce);
            dout.writeUTF(activationCode);
			dout.flush();
		} catch (IOException ioe) {
			System.out.println(ioe);
			ioe.printStackTrace();
		}
		
		byte[] record = bout.toByteArray();
		try {
			// setRecord replaces the existing record, so save never adds records.
			rs.setRecord(id, record, 0, record.length);
			bout.reset();
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}

		try {
			rs.closeRecordStore();
		} catch (RecordStoreException rsnfe) {
			System.out.println(rsnfe);
			rsnfe.printStackTrace();
        }
    }
}
