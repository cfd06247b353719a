// Writes src/main/resources/titles.dat and contents1.dat ... contents114.dat from the npm package
// quran-json 3.1.2 (Indonesian translation, CC-BY-4.0), encoded as LzwDecoder reads them.
// Run once: npm install --no-save quran-json@3.1.2 && node tools/make-data.js
const fs = require('fs');
const path = require('path');

const out = path.join(__dirname, '..', 'src', 'main', 'resources');

// the few characters outside ISO-8859-1 become their plain ASCII letters
function latin1(text) {
	return text.replace(/[\u2018\u2019]/g, "'").replace(/\u2013/g, '-').replace(/\s+/g, ' ').trim()
		.replace(/[^\u0000-\u00ff]/g, (c) => c.normalize('NFD')[0]);
}

// 12-bit LZW codes, two in three bytes; codes 0-255 are characters, the table fills up to 4095 and stays full
function lzw(text) {
	const table = new Map();
	const codes = [];
	let next = 256;
	let word = '';
	for (const c of text) {
		if (c.charCodeAt(0) > 255) throw new Error('not ISO-8859-1: ' + c);
		if (word === '' || table.has(word + c)) {
			word += c;
			continue;
		}
		codes.push(word.length === 1 ? word.charCodeAt(0) : table.get(word));
		if (next < 4096) table.set(word + c, next++);
		word = c;
	}
	codes.push(word.length === 1 ? word.charCodeAt(0) : table.get(word));
	const bytes = [];
	for (let i = 0; i < codes.length; i += 2) {
		const second = i + 1 < codes.length ? codes[i + 1] : 0;
		bytes.push(codes[i] >> 4, ((codes[i] & 15) << 4) | (second >> 8));
		if (i + 1 < codes.length) bytes.push(second & 255);
	}
	return Buffer.from(bytes);
}

function write(name, lines) {
	fs.writeFileSync(path.join(out, name), lzw(lines.map((line) => latin1(line) + '\r\n').join('')));
}

const titles = [];
for (let n = 1; n <= 114; n++) {
	const chapter = require('quran-json/dist/chapters/id/' + n + '.json');
	titles.push(n + '. ' + chapter.transliteration + ' (' + chapter.translation + ')');
	write('contents' + n + '.dat', chapter.verses.map((verse) => n + ':' + verse.id + '. ' + verse.translation));
}
write('titles.dat', titles);
