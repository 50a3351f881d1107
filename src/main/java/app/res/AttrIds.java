/*
 * Builds 233 public int arrays of fixed hexadecimal constants, each assigned once in the static
 * block when the class is first initialized. No code here changes them afterwards. The class has
 * no methods, so other code reads the arrays straight from the fields and picks elements by index.
 * Every value begins with either 0x0101 or 0x7f04, and where an array mixes the two, its 0x0101
 * values come first. Six arrays are empty, and several pairs hold exactly the same values while
 * still being separate objects.
 */
package app.res;

/**
 * Declared final, so no subclass can add fields or hide these ones. Because no constructor is
 * written, Java supplies a public no-argument one, but there is no instance state for it to set.
 */
public final class AttrIds {
	
	/**
	 * Each field is a blank final, so the static block must assign it exactly once, and Java
	 * rejects the class if a declaration has no assignment or has two. Final fixes only the
	 * reference and not the contents: writing to an element of any of these arrays changes it for
	 * every reader of that field.
	 */
	public static final int[] attra;
	public static final int[] attrb;
	public static final int[] attrc;
	public static final int[] attrd;
	public static final int[] attre;
	public static final int[] attrf;
	public static final int[] attrg;
	public static final int[] attrh;
	public static final int[] attri;
	public static final int[] attrj;
	public static final int[] attrk;
	public static final int[] attrl;
	public static final int[] attrm;
	public static final int[] attrn;
	public static final int[] attro;
	public static final int[] attrp;
	public static final int[] attrq;
	public static final int[] attrr;
	public static final int[] attrs;
	public static final int[] attrt;
	public static final int[] attru;
	public static final int[] attrv;
	public static final int[] attrw;
	public static final int[] attrx;
	public static final int[] attry;
	public static final int[] attrz;
	public static final int[] attrA;
	public static final int[] attrB;
	public static final int[] attrC;
	public static final int[] attrD;
	public static final int[] attrE;
	public static final int[] attrF;
	public static final int[] attrG;
	public static final int[] attrH;
	public static final int[] attrI;
	public static final int[] attrJ;
	public static final int[] attrK;
	public static final int[] attrL;
	public static final int[] attrM;
	public static final int[] attrN;
	public static final int[] attrO;
	public static final int[] attrP;
	public static final int[] attrQ;
	public static final int[] attrR;
	public static final int[] attrS;
	public static final int[] attrT;
	public static final int[] attrU;
	public static final int[] attrV;
	public static final int[] attrW;
	public static final int[] attrX;
	public static final int[] attrY;
	public static final int[] attrZ;
	public static final int[] attra0;
	public static final int[] attrb0;
	public static final int[] attrc0;
	public static final int[] attrd0;
	public static final int[] attre0;
	public static final int[] attrf0;
	public static final int[] attrg0;
	public static final int[] attrh0;
	public static final int[] attri0;
	public static final int[] attrj0;
	public static final int[] attrk0;
	public static final int[] attrl0;
	public static final int[] attrm0;
	public static final int[] attrn0;
	public static final int[] attro0;
	public static final int[] attrp0;
	public static final int[] attrq0;
	public static final int[] attrr0;
	public static final int[] attrs0;
	public static final int[] attrt0;
	public static final int[] attru0;
	public static final int[] attrv0;
	public static final int[] attrw0;
	public static final int[] attrx0;
	public static final int[] attry0;
	public static final int[] attrz0;
	public static final int[] attrA0;
	public static final int[] attrB0;
	public static final int[] attrC0;
	public static final int[] attrD0;
	public static final int[] attrE0;
	public static final int[] attrF0;
	public static final int[] attrG0;
	public static final int[] attrH0;
	public static final int[] attrI0;
	public static final int[] attrJ0;
	public static final int[] attrK0;
	public static final int[] attrL0;
	public static final int[] attrM0;
	public static final int[] attrN0;
	public static final int[] attrO0;
	public static final int[] attrP0;
	public static final int[] attrQ0;
	public static final int[] attrR0;
	public static final int[] attrS0;
	public static final int[] attrT0;
	public static final int[] attrU0;
	public static final int[] attrV0;
	public static final int[] attrW0;
	public static final int[] attrX0;
	public static final int[] attrY0;
	public static final int[] attrZ0;
	public static final int[] attra1;
	public static final int[] attrb1;
	public static final int[] attrc1;
	public static final int[] attrd1;
	public static final int[] attre1;
	public static final int[] attrf1;
	public static final int[] attrg1;
	public static final int[] attrh1;
	public static final int[] attri1;
	public static final int[] attrj1;
	public static final int[] attrk1;
	public static final int[] attrl1;
	public static final int[] attrm1;
	public static final int[] attrn1;
	public static final int[] attro1;
	public static final int[] attrp1;
	public static final int[] attrq1;
	public static final int[] attrr1;
	public static final int[] attrs1;
	public static final int[] attrt1;
	public static final int[] attru1;
	public static final int[] attrv1;
	public static final int[] attrw1;
	public static final int[] attrx1;
	public static final int[] attry1;
	public static final int[] attrz1;
	public static final int[] attrA1;
	public static final int[] attrB1;
	public static final int[] attrC1;
	public static final int[] attrD1;
	public static final int[] attrE1;
	public static final int[] attrF1;
	public static final int[] attrG1;
	public static final int[] attrH1;
	public static final int[] attrI1;
	public static final int[] attrJ1;
	public static final int[] attrK1;
	public static final int[] attrL1;
	public static final int[] attrM1;
	public static final int[] attrN1;
	public static final int[] attrO1;
	public static final int[] attrP1;
	public static final int[] attrQ1;
	public static final int[] attrR1;
	public static final int[] attrS1;
	public static final int[] attrT1;
	public static final int[] attrU1;
	public static final int[] attrV1;
	public static final int[] attrW1;
	public static final int[] attrX1;
	public static final int[] attrY1;
	public static final int[] attrZ1;
	public static final int[] attra2;
	public static final int[] attrb2;
	public static final int[] attrc2;
	public static final int[] attrd2;
	public static final int[] attre2;
	public static final int[] attrf2;
	public static final int[] attrg2;
	public static final int[] attrh2;
	public static final int[] attri2;
	public static final int[] attrj2;
	public static final int[] attrk2;
	public static final int[] attrl2;
	public static final int[] attrm2;
	public static final int[] attrn2;
	public static final int[] attro2;
	public static final int[] attrp2;
	public static final int[] attrq2;
	public static final int[] attrr2;
	public static final int[] attrs2;
	public static final int[] attrt2;
	public static final int[] attru2;
	public static final int[] attrv2;
	public static final int[] attrw2;
	public static final int[] attrx2;
	public static final int[] attry2;
	public static final int[] attrz2;
	public static final int[] attrA2;
	public static final int[] attrB2;
	public static final int[] attrC2;
	public static final int[] attrD2;
	public static final int[] attrE2;
	public static final int[] attrF2;
	public static final int[] attrG2;
	public static final int[] attrH2;
	public static final int[] attrI2;
	public static final int[] attrJ2;
	public static final int[] attrK2;
	public static final int[] attrL2;
	public static final int[] attrM2;
	public static final int[] attrN2;
	public static final int[] attrO2;
	public static final int[] attrP2;
	public static final int[] attrQ2;
	public static final int[] attrR2;
	public static final int[] attrS2;
	public static final int[] attrT2;
	public static final int[] attrU2;
	public static final int[] attrV2;
	public static final int[] attrW2;
	public static final int[] attrX2;
	public static final int[] attrY2;
	public static final int[] attrZ2;
	public static final int[] attra3;
	public static final int[] attrb3;
	public static final int[] attrc3;
	public static final int[] attrd3;
	public static final int[] attre3;
	public static final int[] attrf3;
	public static final int[] attrg3;
	public static final int[] attrh3;
	public static final int[] attri3;
	public static final int[] attrj3;
	public static final int[] attrk3;
	public static final int[] attrl3;
	public static final int[] attrm3;
	public static final int[] attrn3;
	public static final int[] attro3;
	public static final int[] attrp3;
	public static final int[] attrq3;
	public static final int[] attrr3;
	public static final int[] attrs3;
	public static final int[] attrt3;
	public static final int[] attru3;
	public static final int[] attrv3;
	public static final int[] attrw3;
	public static final int[] attrx3;
	/**
	 * This is the last declaration. The static block assigns the fields in the same order they are
	 * declared here, from attra down to attry3, so a missing or extra assignment can be found by
	 * comparing the two lists in order.
	 */
	public static final int[] attry3;

	static {
		// The block runs once, when the class is initialized, for example on the first read of any
		// field. Array fields are not compile-time constants, so a read cannot skip
		// initialization. No assignment reads another field, so reordering the assignments changes
		// no value. The whole block is a single method, and the JVM caps one method at 65535 bytes
		// of code. attra holds 29 values in ascending order, all with the 0x7f04 prefix.
		attra = new int[] {
			0x7f04005a,
			0x7f040061,
			0x7f040062,
			0x7f040174,
			0x7f040175,
			0x7f040176,
			0x7f040177,
			0x7f040178,
			0x7f040179,
			0x7f0401a8,
			0x7f0401cd,
			0x7f0401ce,
			0x7f0401f6,
			0x7f040276,
			0x7f04027d,
			0x7f040285,
			0x7f040286,
			0x7f04028b,
			0x7f04029f,
			0x7f0402c4,
			0x7f040354,
			0x7f0403fc,
			0x7f04043f,
			0x7f040452,
			0x7f040453,
			0x7f04053a,
			0x7f04053e,
			0x7f0405c7,
			0x7f0405d4
		};
		// attrb holds the single value 0x010100b3. The same value also opens attrd0, attra1 and
		// attrV1, but those are separate arrays, so editing it here leaves them unchanged.
		attrb = new int[] {
			0x010100b3
		};
		// 0x0101013f is also the first element of attrJ and an element of attrW, attrX, attra0,
		// attrb0 and attrd3. Each of those arrays keeps its own copy of the number.
		attrc = new int[] {
			0x0101013f
		};
		// This is a zero-length array, not null. Its length is 0, a loop over it runs no times,
		// and reading any index, even 0, throws ArrayIndexOutOfBoundsException. Each new int[0]
		// creates its own object, so attrd, attrq, attrw, attrS0, attrT0 and attrU0 are six
		// distinct instances.
		attrd = new int[0];
		// Five of these six values also occur in attra. 0x7f040120 is the one attra lacks, and it
		// sits at index 2, between 0x7f040061 and 0x7f040276, which keeps the array ascending.
		attre = new int[] {
			0x7f04005a,
			0x7f040061,
			0x7f040120,
			0x7f040276,
			0x7f04053e,
			0x7f0405d4
		};
		attrf = new int[] {
			0x7f040213,
			0x7f0402a6
		};
		attrg = new int[] {
			0x7f040028,
			0x7f04002a
		};
		// Valid indices are 0 to 4. Index 0 holds 0x01010003, the only 0x0101 value, and the four
		// 0x7f04 values follow. Inserting a value at the front would move 0x7f04056d from index 4
		// to index 5, and any caller that reads by position would then get a different value.
		attrh = new int[] {
			0x01010003,
			0x7f040002,
			0x7f0401b0,
			0x7f0401b1,
			0x7f04056d
		};
		attri = new int[] {
			0x7f04003d
		};
		// Eight entries: one 0x0101 value, 0x010100f2, followed by seven 0x7f04 values in
		// ascending order. 0x010100f2 also leads attre2, attrf2 and attry2.
		attrj = new int[] {
			0x010100f2,
			0x7f04009d,
			0x7f04009e,
			0x7f040348,
			0x7f040349,
			0x7f0403f7,
			0x7f0404ce,
			0x7f0404da
		};
		// These are the same six values in the same order as attrM2 further down, but the two are
		// distinct arrays. Editing one does not change the other, so keeping them equal depends on
		// editing both.
		attrk = new int[] {
			0x0101011c,
			0x01010194,
			0x01010195,
			0x01010196,
			0x0101030c,
			0x0101030d
		};
		// attrl ends with 0x01010199, attrm starts with it, and attrN2 holds nothing else. All
		// three are separate arrays.
		attrl = new int[] {
			0x010100d0,
			0x01010199
		};
		attrm = new int[] {
			0x01010199,
			0x01010449,
			0x0101044a,
			0x0101044b
		};
		// Eight entries: three 0x0101 values, then five 0x7f04 values. 0x7f0401f6 is at index 3
		// here but at index 12 in attra, so the same number can sit at different positions in
		// different arrays.
		attrn = new int[] {
			0x010100d4,
			0x0101048f,
			0x01010540,
			0x7f0401f6,
			0x7f040214,
			0x7f04033d,
			0x7f04033e,
			0x7f040512
		};
		// The values run from 0x7f04050c to 0x7f040510 but skip 0x7f04050e, so the length is 4,
		// not 5. The skipped value appears in attrp1.
		attro = new int[] {
			0x7f04050c,
			0x7f04050d,
			0x7f04050f,
			0x7f040510
		};
		// Three consecutive values, 0x7f040338 to 0x7f04033a, at indices 0 to 2.
		attrp = new int[] {
			0x7f040338,
			0x7f040339,
			0x7f04033a
		};
		// The second of the six empty arrays. Any index access throws, and its length is 0.
		attrq = new int[0];
		// One 0x0101 value, then three 0x7f04 values. The last two, 0x7f0405c5 and 0x7f0405c6, are
		// adjacent numbers.
		attrr = new int[] {
			0x01010119,
			0x7f0404fd,
			0x7f0405c5,
			0x7f0405c6
		};
		attrs = new int[] {
			0x01010142,
			0x7f0405c0,
			0x7f0405c1,
			0x7f0405c2
		};
		// All seven values have the 0x0101 prefix. The first, 0x01010034, also opens attru, attrN,
		// attrv1, attrb3 and attrd3.
		attrt = new int[] {
			0x01010034,
			0x0101016d,
			0x0101016e,
			0x0101016f,
			0x01010170,
			0x01010392,
			0x01010393
		};
		// 22 entries: 0x01010034, then 21 values with the 0x7f04 prefix. The final four,
		// 0x7f04025b, 0x7f040264, 0x7f040571 and 0x7f0405a8, are also the last four of attrX2, in
		// the same order.
		attru = new int[] {
			0x01010034,
			0x7f040052,
			0x7f040053,
			0x7f040054,
			0x7f040055,
			0x7f040056,
			0x7f0401df,
			0x7f0401e0,
			0x7f0401e1,
			0x7f0401e2,
			0x7f0401e4,
			0x7f0401e5,
			0x7f0401e6,
			0x7f0401e7,
			0x7f0401fa,
			0x7f040237,
			0x7f04025b,
			0x7f040264,
			0x7f0402e4,
			0x7f040341,
			0x7f040571,
			0x7f0405a8
		};
		// With 127 entries, attrv is the longest array in the class. It starts with two 0x0101
		// values, 0x01010057 and 0x010100ae, followed by 125 ascending 0x7f04 values. Those begin
		// with a run from 0x7f040003 to 0x7f040023 that skips only 0x7f040010, which appears in
		// attrz1. The run fills indices 2 to 33: 13 values up to 0x7f04000f, then 19 from
		// 0x7f040011.
		attrv = new int[] {
			0x01010057,
			0x010100ae,
			0x7f040003,
			0x7f040004,
			0x7f040005,
			0x7f040006,
			0x7f040007,
			0x7f040008,
			0x7f040009,
			0x7f04000a,
			0x7f04000b,
			0x7f04000c,
			0x7f04000d,
			0x7f04000e,
			0x7f04000f,
			0x7f040011,
			0x7f040012,
			0x7f040013,
			0x7f040014,
			0x7f040015,
			0x7f040016,
			0x7f040017,
			0x7f040018,
			0x7f040019,
			0x7f04001a,
			0x7f04001b,
			0x7f04001c,
			0x7f04001d,
			0x7f04001e,
			0x7f04001f,
			0x7f040020,
			0x7f040021,
			0x7f040022,
			0x7f040023,
			0x7f040029,
			0x7f04002e,
			0x7f04002f,
			0x7f040030,
			0x7f040031,
			0x7f040051,
			0x7f040080,
			0x7f040096,
			0x7f040097,
			0x7f040098,
			0x7f040099,
			0x7f04009a,
			0x7f0400a0,
			0x7f0400a1,
			0x7f0400ec,
			0x7f0400f5,
			0x7f04012d,
			0x7f04012e,
			0x7f04012f,
			0x7f040131,
			0x7f040132,
			0x7f040133,
			0x7f040134,
			0x7f040145,
			0x7f040147,
			0x7f040152,
			0x7f040184,
			0x7f0401c4,
			0x7f0401c9,
			0x7f0401ca,
			0x7f0401d3,
			0x7f0401d8,
			0x7f0401eb,
			0x7f0401ec,
			0x7f0401f0,
			0x7f0401f1,
			0x7f0401f5,
			0x7f040285,
			0x7f040299,
			0x7f040344,
			0x7f040345,
			0x7f040346,
			0x7f040347,
			0x7f04034a,
			0x7f04034b,
			0x7f04034c,
			0x7f04034d,
			0x7f04034e,
			0x7f04034f,
			0x7f040350,
			0x7f040351,
			0x7f040352,
			0x7f04041c,
			0x7f04041d,
			0x7f04041e,
			0x7f04043e,
			0x7f040440,
			0x7f040460,
			0x7f040462,
			0x7f040463,
			0x7f040464,
			0x7f040494,
			0x7f04049e,
			0x7f0404a0,
			0x7f0404a1,
			0x7f0404f1,
			0x7f0404f2,
			0x7f04054c,
			0x7f040588,
			0x7f04058a,
			0x7f04058b,
			0x7f04058c,
			0x7f04058e,
			0x7f04058f,
			0x7f040590,
			0x7f040591,
			0x7f04059c,
			0x7f04059d,
			0x7f0405d7,
			0x7f0405d8,
			0x7f0405db,
			0x7f0405dc,
			0x7f040612,
			0x7f040621,
			0x7f040622,
			0x7f040623,
			0x7f040624,
			0x7f040625,
			0x7f040626,
			0x7f040627,
			0x7f040628,
			0x7f040629,
			0x7f04062a
		};
		// The third empty array. Length 0, so there is nothing to index.
		attrw = new int[0];
		// This single value, 0x7f040470, also appears in attra2 and attrQ2.
		attrx = new int[] {
			0x7f040470
		};
		attry = new int[] {
			0x7f04004b,
			0x7f04004c,
			0x7f0401da
		};
		attrz = new int[] {
			0x7f040465
		};
		attrA = new int[] {
			0x7f040027,
			0x7f040059
		};
		attrB = new int[] {
			0x0101030e,
			0x7f0404a0
		};
		// Twelve ascending 0x7f04 values. The first, 0x7f04005b, is also the second element of
		// attrh1.
		attrC = new int[] {
			0x7f04005b,
			0x7f040065,
			0x7f040066,
			0x7f040068,
			0x7f040069,
			0x7f04006a,
			0x7f040287,
			0x7f040288,
			0x7f0403a7,
			0x7f040405,
			0x7f040610,
			0x7f040611
		};
		// Nine entries: 0x01010139, then eight 0x7f04 values. 0x7f0405e5 also appears in attrD2.
		attrD = new int[] {
			0x01010139,
			0x7f04027b,
			0x7f0402a1,
			0x7f0403c7,
			0x7f0404c3,
			0x7f0404c5,
			0x7f0405e5,
			0x7f0405e8,
			0x7f0405ea
		};
		// Twelve ascending 0x7f04 values, including the run 0x7f040225 to 0x7f040229. The last
		// three, 0x7f040415, 0x7f040417 and 0x7f040418, also appear in attrG and attrP0.
		attrE = new int[] {
			0x7f040063,
			0x7f0401f6,
			0x7f040225,
			0x7f040226,
			0x7f040227,
			0x7f040228,
			0x7f040229,
			0x7f04027e,
			0x7f0403fb,
			0x7f040415,
			0x7f040417,
			0x7f040418
		};
		// Two values, 0x01010140 followed by 0x7f0402be.
		attrF = new int[] {
			0x01010140,
			0x7f0402be
		};
		// 19 entries: three 0x0101 values, then 16 0x7f04 values. All four values of attrP0
		// (0x7f040415, 0x7f040417, 0x7f040418, 0x7f04041b) appear here at indices 13 to 16.
		attrG = new int[] {
			0x0101011f,
			0x01010120,
			0x01010440,
			0x7f040063,
			0x7f040073,
			0x7f040074,
			0x7f040075,
			0x7f040076,
			0x7f040077,
			0x7f040079,
			0x7f04007a,
			0x7f04007b,
			0x7f04026e,
			0x7f040415,
			0x7f040417,
			0x7f040418,
			0x7f04041b,
			0x7f0404a8,
			0x7f0404ab
		};
		attrH = new int[] {
			0x7f040038
		};
		attrI = new int[] {
			0x7f040459,
			0x7f0404c1
		};
		// Thirteen entries. The run 0x7f0400af to 0x7f0400b5 skips 0x7f0400b2, and the run
		// 0x7f04017a to 0x7f040180 skips 0x7f04017c and 0x7f04017f. attrA2 holds the full run
		// 0x7f04017a to 0x7f040180 with no gaps.
		attrJ = new int[] {
			0x0101013f,
			0x01010140,
			0x7f0400af,
			0x7f0400b0,
			0x7f0400b1,
			0x7f0400b3,
			0x7f0400b4,
			0x7f0400b5,
			0x7f04017a,
			0x7f04017b,
			0x7f04017d,
			0x7f04017e,
			0x7f040180
		};
		// Ten consecutive values, from 0x7f0400b7 to 0x7f0400c0: 0xc0 − 0xb7 + 1 = 192 − 183 + 1 =
		// 10. attrf0 continues the sequence from 0x7f0400c1.
		attrK = new int[] {
			0x7f0400b7,
			0x7f0400b8,
			0x7f0400b9,
			0x7f0400ba,
			0x7f0400bb,
			0x7f0400bc,
			0x7f0400bd,
			0x7f0400be,
			0x7f0400bf,
			0x7f0400c0
		};
		// Six entries. attrT2 and attrU2 hold these same six, with 0x0101036b and 0x0101036c
		// inserted after 0x010101f1 and with 0x7f04054e and 0x7f04054f added at the end.
		attrL = new int[] {
			0x010101ef,
			0x010101f0,
			0x010101f1,
			0x7f0401cc,
			0x7f040544,
			0x7f040545
		};
		// Four entries: 0x01010108 at index 0, then the consecutive values 0x7f0400e9 to
		// 0x7f0400eb.
		attrM = new int[] {
			0x01010108,
			0x7f0400e9,
			0x7f0400ea,
			0x7f0400eb
		};
		// 42 entries: seven 0x0101 values at indices 0 to 6, then 35 ascending 0x7f04 values. They
		// include runs such as 0x7f04011a to 0x7f04011f.
		attrN = new int[] {
			0x01010034,
			0x01010095,
			0x01010098,
			0x010100ab,
			0x0101011f,
			0x0101014f,
			0x010101e5,
			0x7f0400ef,
			0x7f0400f0,
			0x7f0400f3,
			0x7f0400f4,
			0x7f0400f6,
			0x7f0400f7,
			0x7f0400f8,
			0x7f0400fa,
			0x7f0400fb,
			0x7f0400fc,
			0x7f0400fd,
			0x7f0400fe,
			0x7f0400ff,
			0x7f040100,
			0x7f040105,
			0x7f040106,
			0x7f040107,
			0x7f040109,
			0x7f040119,
			0x7f04011a,
			0x7f04011b,
			0x7f04011c,
			0x7f04011d,
			0x7f04011e,
			0x7f04011f,
			0x7f040206,
			0x7f04027c,
			0x7f04028c,
			0x7f040291,
			0x7f040472,
			0x7f0404a8,
			0x7f0404ab,
			0x7f0404ca,
			0x7f04059e,
			0x7f0405ad
		};
		// Seven 0x7f04 values. Two of them, 0x7f0404a2 and 0x7f0404dd, are also the last two of
		// attrm1.
		attrO = new int[] {
			0x7f0400ee,
			0x7f040101,
			0x7f040102,
			0x7f040103,
			0x7f0404a2,
			0x7f0404db,
			0x7f0404dd
		};
		attrP = new int[] {
			0x7f0402a2,
			0x7f0402a4,
			0x7f0402a5
		};
		attrQ = new int[] {
			0x7f040115,
			0x7f040118
		};
		// Three values. 0x7f04039b is also the sole element of attrl2.
		attrR = new int[] {
			0x7f040116,
			0x7f04039b,
			0x7f0404a3
		};
		// 23 ascending 0x7f04 values. The middle of the array holds the consecutive run 0x7f040216
		// to 0x7f04021d, eight values at indices 4 to 11.
		attrS = new int[] {
			0x7f040124,
			0x7f040125,
			0x7f040126,
			0x7f040182,
			0x7f040216,
			0x7f040217,
			0x7f040218,
			0x7f040219,
			0x7f04021a,
			0x7f04021b,
			0x7f04021c,
			0x7f04021d,
			0x7f040224,
			0x7f040266,
			0x7f0403ab,
			0x7f040488,
			0x7f04048a,
			0x7f040513,
			0x7f0405c7,
			0x7f0405c9,
			0x7f0405ca,
			0x7f0405d1,
			0x7f0405d6
		};
		attrT = new int[] {
			0x7f0402f2,
			0x7f0402f3
		};
		attrU = new int[] {
			0x010101a5,
			0x0101031f,
			0x01010647,
			0x7f040039,
			0x7f0402e0
		};
		attrV = new int[] {
			0x01010107,
			0x7f04009b,
			0x7f0400a2,
			0x7f0400a3
		};
		// 124 entries: 27 leading 0x0101 values and 97 with the 0x7f04 prefix. attra0 and attrb0
		// begin with the same 0x0101 values, so attrW is the reference to compare when editing any
		// of the three.
		attrW = new int[] {
			0x010100c4,
			0x010100d0,
			0x010100dc,
			0x010100f4,
			0x010100f5,
			0x010100f7,
			0x010100f8,
			0x010100f9,
			0x010100fa,
			0x0101011f,
			0x01010120,
			0x0101013f,
			0x01010140,
			0x0101031f,
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103b5,
			0x010103b6,
			0x010103fa,
			0x01010440,
			0x7f040040,
			0x7f040041,
			0x7f04006e,
			0x7f04006f,
			0x7f040070,
			0x7f0400e7,
			0x7f04016f,
			0x7f040170,
			0x7f0401de,
			0x7f040247,
			0x7f040248,
			0x7f040249,
			0x7f04024a,
			0x7f04024b,
			0x7f04024c,
			0x7f04024d,
			0x7f04024e,
			0x7f04024f,
			0x7f040250,
			0x7f040251,
			0x7f040252,
			0x7f040253,
			0x7f040255,
			0x7f040256,
			0x7f040257,
			0x7f040258,
			0x7f040259,
			0x7f040271,
			0x7f0402f4,
			0x7f0402f5,
			0x7f0402f6,
			0x7f0402f7,
			0x7f0402f8,
			0x7f0402f9,
			0x7f0402fa,
			0x7f0402fb,
			0x7f0402fc,
			0x7f0402fd,
			0x7f0402fe,
			0x7f0402ff,
			0x7f040300,
			0x7f040301,
			0x7f040302,
			0x7f040303,
			0x7f040304,
			0x7f040305,
			0x7f040306,
			0x7f040307,
			0x7f040308,
			0x7f040309,
			0x7f04030a,
			0x7f04030b,
			0x7f04030c,
			0x7f04030d,
			0x7f04030e,
			0x7f04030f,
			0x7f040310,
			0x7f040311,
			0x7f040312,
			0x7f040313,
			0x7f040314,
			0x7f040315,
			0x7f040316,
			0x7f040317,
			0x7f040318,
			0x7f040319,
			0x7f04031a,
			0x7f04031b,
			0x7f04031c,
			0x7f04031d,
			0x7f04031e,
			0x7f04031f,
			0x7f040320,
			0x7f040321,
			0x7f040323,
			0x7f040324,
			0x7f040328,
			0x7f040329,
			0x7f04032a,
			0x7f04032b,
			0x7f04032c,
			0x7f04032d,
			0x7f04032e,
			0x7f040331,
			0x7f04033c,
			0x7f0403f1,
			0x7f0403f2,
			0x7f040426,
			0x7f04042f,
			0x7f040438,
			0x7f040454,
			0x7f040455,
			0x7f040456,
			0x7f0405ed,
			0x7f0405ef,
			0x7f0405f1,
			0x7f040617
		};
		// 115 entries: 25 0x0101 values, then 90 0x7f04 values. Its 0x0101 part differs from
		// attrW's, for example by including 0x010100d5 to 0x010100d9 and 0x0101053b and
		// 0x0101053c. It also holds 0x7f04016c, the only element of attrs3.
		attrX = new int[] {
			0x010100c4,
			0x010100d5,
			0x010100d6,
			0x010100d7,
			0x010100d8,
			0x010100d9,
			0x010100dc,
			0x010100f4,
			0x010100f5,
			0x010100f6,
			0x010100f7,
			0x010100f8,
			0x010100f9,
			0x010100fa,
			0x0101011f,
			0x01010120,
			0x0101013f,
			0x01010140,
			0x010103b3,
			0x010103b4,
			0x010103b5,
			0x010103b6,
			0x01010440,
			0x0101053b,
			0x0101053c,
			0x7f04006e,
			0x7f04006f,
			0x7f040070,
			0x7f0400e7,
			0x7f04010d,
			0x7f04010e,
			0x7f04010f,
			0x7f040110,
			0x7f040111,
			0x7f04016c,
			0x7f04016f,
			0x7f040170,
			0x7f040247,
			0x7f040248,
			0x7f040249,
			0x7f04024a,
			0x7f04024b,
			0x7f04024c,
			0x7f04024d,
			0x7f04024e,
			0x7f04024f,
			0x7f040250,
			0x7f040251,
			0x7f040252,
			0x7f040253,
			0x7f040255,
			0x7f040256,
			0x7f040257,
			0x7f040258,
			0x7f040259,
			0x7f040271,
			0x7f0402eb,
			0x7f0402f4,
			0x7f0402f5,
			0x7f0402f6,
			0x7f0402f7,
			0x7f0402f8,
			0x7f0402f9,
			0x7f0402fa,
			0x7f0402fb,
			0x7f0402fc,
			0x7f0402fd,
			0x7f0402fe,
			0x7f0402ff,
			0x7f040300,
			0x7f040301,
			0x7f040302,
			0x7f040303,
			0x7f040304,
			0x7f040305,
			0x7f040306,
			0x7f040307,
			0x7f040308,
			0x7f040309,
			0x7f04030a,
			0x7f04030b,
			0x7f04030c,
			0x7f04030d,
			0x7f04030e,
			0x7f04030f,
			0x7f040310,
			0x7f040311,
			0x7f040312,
			0x7f040313,
			0x7f040314,
			0x7f040315,
			0x7f040316,
			0x7f040317,
			0x7f040318,
			0x7f040319,
			0x7f04031a,
			0x7f04031b,
			0x7f04031c,
			0x7f04031d,
			0x7f04031e,
			0x7f04031f,
			0x7f040320,
			0x7f040321,
			0x7f040323,
			0x7f040324,
			0x7f040328,
			0x7f040329,
			0x7f04032a,
			0x7f04032b,
			0x7f04032c,
			0x7f04032d,
			0x7f04032e,
			0x7f040331,
			0x7f040336,
			0x7f04033c
		};
		// Four consecutive values, from 0x7f040466 to 0x7f040469.
		attrY = new int[] {
			0x7f040466,
			0x7f040467,
			0x7f040468,
			0x7f040469
		};
		attrZ = new int[] {
			0x7f040172,
			0x7f040434
		};
		// 108 entries. The first 27 match attrW's 0x0101 values one for one, and the two arrays
		// diverge in the 0x7f04 part. attra0 lacks values such as 0x7f040170 and holds 0x7f0403f3,
		// which attrW does not. It is 16 entries shorter than attrW.
		attra0 = new int[] {
			0x010100c4,
			0x010100d0,
			0x010100dc,
			0x010100f4,
			0x010100f5,
			0x010100f7,
			0x010100f8,
			0x010100f9,
			0x010100fa,
			0x0101011f,
			0x01010120,
			0x0101013f,
			0x01010140,
			0x0101031f,
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103b5,
			0x010103b6,
			0x010103fa,
			0x01010440,
			0x7f040040,
			0x7f040041,
			0x7f04006e,
			0x7f04006f,
			0x7f040070,
			0x7f0400e7,
			0x7f04016f,
			0x7f0401de,
			0x7f040247,
			0x7f040248,
			0x7f040249,
			0x7f04024a,
			0x7f04024b,
			0x7f04024c,
			0x7f04024d,
			0x7f04024e,
			0x7f04024f,
			0x7f040250,
			0x7f040251,
			0x7f040252,
			0x7f040253,
			0x7f040255,
			0x7f040256,
			0x7f040257,
			0x7f040258,
			0x7f040259,
			0x7f040271,
			0x7f0402f4,
			0x7f0402f5,
			0x7f0402f6,
			0x7f0402fa,
			0x7f0402fe,
			0x7f0402ff,
			0x7f040300,
			0x7f040303,
			0x7f040304,
			0x7f040305,
			0x7f040306,
			0x7f040307,
			0x7f040308,
			0x7f040309,
			0x7f04030a,
			0x7f04030b,
			0x7f04030c,
			0x7f04030d,
			0x7f04030e,
			0x7f040311,
			0x7f040316,
			0x7f040317,
			0x7f04031a,
			0x7f04031b,
			0x7f04031c,
			0x7f04031d,
			0x7f04031e,
			0x7f04031f,
			0x7f040320,
			0x7f040321,
			0x7f040323,
			0x7f040324,
			0x7f040328,
			0x7f040329,
			0x7f04032a,
			0x7f04032b,
			0x7f04032c,
			0x7f04032d,
			0x7f04032e,
			0x7f040331,
			0x7f04033c,
			0x7f0403f1,
			0x7f0403f2,
			0x7f0403f3,
			0x7f040426,
			0x7f04042f,
			0x7f040438,
			0x7f040454,
			0x7f040455,
			0x7f040456,
			0x7f0405ed,
			0x7f0405ef,
			0x7f0405f1,
			0x7f040617
		};
		// 122 entries. Compared with attrW, the 0x0101 part inserts 0x010101b5 and 0x010101b6
		// after 0x01010140, so every later value moves two places. For example, 0x0101031f is at
		// index 13 in attrW and at index 15 here.
		attrb0 = new int[] {
			0x010100c4,
			0x010100d0,
			0x010100dc,
			0x010100f4,
			0x010100f5,
			0x010100f7,
			0x010100f8,
			0x010100f9,
			0x010100fa,
			0x0101011f,
			0x01010120,
			0x0101013f,
			0x01010140,
			0x010101b5,
			0x010101b6,
			0x0101031f,
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103b5,
			0x010103b6,
			0x010103fa,
			0x01010440,
			0x7f040040,
			0x7f040041,
			0x7f04006e,
			0x7f04006f,
			0x7f040070,
			0x7f0400e7,
			0x7f04016b,
			0x7f04016f,
			0x7f040170,
			0x7f0401c2,
			0x7f0401de,
			0x7f040247,
			0x7f040248,
			0x7f040249,
			0x7f04024a,
			0x7f04024b,
			0x7f04024c,
			0x7f04024d,
			0x7f04024e,
			0x7f04024f,
			0x7f040250,
			0x7f040251,
			0x7f040252,
			0x7f040253,
			0x7f040255,
			0x7f040256,
			0x7f040257,
			0x7f040258,
			0x7f040259,
			0x7f040271,
			0x7f0402f4,
			0x7f0402f5,
			0x7f0402f6,
			0x7f0402f7,
			0x7f0402f8,
			0x7f0402f9,
			0x7f0402fa,
			0x7f0402fb,
			0x7f0402fc,
			0x7f0402fd,
			0x7f0402fe,
			0x7f0402ff,
			0x7f040300,
			0x7f040301,
			0x7f040302,
			0x7f040303,
			0x7f040304,
			0x7f040305,
			0x7f040307,
			0x7f040308,
			0x7f040309,
			0x7f04030a,
			0x7f04030b,
			0x7f04030c,
			0x7f04030d,
			0x7f04030e,
			0x7f04030f,
			0x7f040310,
			0x7f040311,
			0x7f040312,
			0x7f040313,
			0x7f040314,
			0x7f040315,
			0x7f040316,
			0x7f040317,
			0x7f040318,
			0x7f040319,
			0x7f04031a,
			0x7f04031b,
			0x7f04031c,
			0x7f04031e,
			0x7f04031f,
			0x7f040320,
			0x7f040321,
			0x7f040323,
			0x7f040324,
			0x7f040328,
			0x7f040329,
			0x7f04032a,
			0x7f04032b,
			0x7f04032c,
			0x7f04032d,
			0x7f04032e,
			0x7f040331,
			0x7f04033c,
			0x7f0403f1,
			0x7f0403f2,
			0x7f040426,
			0x7f04042f,
			0x7f040438,
			0x7f040456,
			0x7f0405ef,
			0x7f0405f1
		};
		attrc0 = new int[] {
			0x7f0402df,
			0x7f040511
		};
		// Seven entries: 0x010100b3 first, then the consecutive values 0x7f0402ef to 0x7f0402f1,
		// then three more 0x7f04 values.
		attrd0 = new int[] {
			0x010100b3,
			0x7f0402ef,
			0x7f0402f0,
			0x7f0402f1,
			0x7f040322,
			0x7f04032f,
			0x7f040330
		};
		attre0 = new int[] {
			0x7f040181,
			0x7f040196,
			0x7f040197,
			0x7f0401d9,
			0x7f040428,
			0x7f040486,
			0x7f0404a4,
			0x7f0405f6
		};
		// 38 consecutive values, from 0x7f0400c1 to 0x7f0400e6, picking up where attrK stops. The
		// length follows from 0xe6 − 0xc1 + 1 = 230 − 193 + 1 = 38, so inserting or removing one
		// value breaks that equality.
		attrf0 = new int[] {
			0x7f0400c1,
			0x7f0400c2,
			0x7f0400c3,
			0x7f0400c4,
			0x7f0400c5,
			0x7f0400c6,
			0x7f0400c7,
			0x7f0400c8,
			0x7f0400c9,
			0x7f0400ca,
			0x7f0400cb,
			0x7f0400cc,
			0x7f0400cd,
			0x7f0400ce,
			0x7f0400cf,
			0x7f0400d0,
			0x7f0400d1,
			0x7f0400d2,
			0x7f0400d3,
			0x7f0400d4,
			0x7f0400d5,
			0x7f0400d6,
			0x7f0400d7,
			0x7f0400d8,
			0x7f0400d9,
			0x7f0400da,
			0x7f0400db,
			0x7f0400dc,
			0x7f0400dd,
			0x7f0400de,
			0x7f0400df,
			0x7f0400e0,
			0x7f0400e1,
			0x7f0400e2,
			0x7f0400e3,
			0x7f0400e4,
			0x7f0400e5,
			0x7f0400e6
		};
		attrg0 = new int[] {
			0x7f0401af,
			0x7f04033f,
			0x7f040413
		};
		// Eleven entries. The run 0x7f0401a2 to 0x7f0401ab skips 0x7f0401a8, which attra holds
		// instead, so the run contributes nine values rather than ten.
		attrh0 = new int[] {
			0x7f04004f,
			0x7f0401a2,
			0x7f0401a3,
			0x7f0401a4,
			0x7f0401a5,
			0x7f0401a6,
			0x7f0401a7,
			0x7f0401a9,
			0x7f0401aa,
			0x7f0401ab,
			0x7f0403c3
		};
		// Eight entries. The last five, 0x7f040500 to 0x7f040504, are consecutive.
		attri0 = new int[] {
			0x7f040272,
			0x7f0403ac,
			0x7f04040e,
			0x7f040500,
			0x7f040501,
			0x7f040502,
			0x7f040503,
			0x7f040504
		};
		attrj0 = new int[] {
			0x7f0401ad
		};
		// Three values. The first, 0x7f0401ac, is one below 0x7f0401ad, the only element of
		// attrj0.
		attrk0 = new int[] {
			0x7f0401ac,
			0x7f0405da,
			0x7f04062b
		};
		// Fourteen entries, every one of which also appears in attrZ1 and attrP2. attrZ1 adds nine
		// more values to this set.
		attrl0 = new int[] {
			0x7f04002b,
			0x7f04002c,
			0x7f04006c,
			0x7f04006d,
			0x7f040095,
			0x7f040435,
			0x7f040436,
			0x7f04048b,
			0x7f04048c,
			0x7f04048d,
			0x7f04048e,
			0x7f04048f,
			0x7f0405e3,
			0x7f040601
		};
		// The single value 0x01010003. It is identical in content to attrG0 but a separate array.
		attrm0 = new int[] {
			0x01010003
		};
		// Twelve entries: six consecutive 0x0101 values, 0x010101f2 to 0x010101f7, then six 0x7f04
		// values.
		attrn0 = new int[] {
			0x010101f2,
			0x010101f3,
			0x010101f4,
			0x010101f5,
			0x010101f6,
			0x010101f7,
			0x7f0401c5,
			0x7f0401c6,
			0x7f0401c7,
			0x7f0401cb,
			0x7f0403ff,
			0x7f040441
		};
		attro0 = new int[] {
			0x7f040049,
			0x7f04004a,
			0x7f04006b,
			0x7f04012c,
			0x7f0401e3,
			0x7f04026d,
			0x7f0404f0,
			0x7f0405b4
		};
		// The single value 0x7f0401f6. The same number also sits inside attra, attrn, attrE,
		// attrs0, attrx0, attrl1, attrT1, attrV1 and attrF2, at a different index in most of them.
		attrp0 = new int[] {
			0x7f0401f6
		};
		// The single value 0x7f040607, which is also the last element of attrd1.
		attrq0 = new int[] {
			0x7f040607
		};
		attrr0 = new int[] {
			0x7f0402aa
		};
		attrs0 = new int[] {
			0x7f040123,
			0x7f0401f6,
			0x7f04021e,
			0x7f04027c,
			0x7f0404ca,
			0x7f0404d8
		};
		// Two consecutive values. attry0 holds only the first of them, 0x7f040071.
		attrt0 = new int[] {
			0x7f040071,
			0x7f040072
		};
		attru0 = new int[] {
			0x7f04041f,
			0x7f040420
		};
		attrv0 = new int[] {
			0x7f040032,
			0x7f040033,
			0x7f0401d0,
			0x7f0401d1,
			0x7f0401d2,
			0x7f04023b,
			0x7f04023c,
			0x7f0402da,
			0x7f0403aa,
			0x7f0404c6,
			0x7f0404c7,
			0x7f0404c8
		};
		// Ten 0x7f04 values. The first, 0x7f0402ee, is followed by runs 0x7f040325 to 0x7f040327
		// and 0x7f040332 to 0x7f040335.
		attrw0 = new int[] {
			0x7f0402ee,
			0x7f040325,
			0x7f040326,
			0x7f040327,
			0x7f040332,
			0x7f040333,
			0x7f040334,
			0x7f040335,
			0x7f040337,
			0x7f04033b
		};
		// Seventeen entries: 0x0101000e, then 16 0x7f04 values. They include the pair 0x7f0404a8
		// and 0x7f0404ab, which is all of attrt1.
		attrx0 = new int[] {
			0x0101000e,
			0x7f040063,
			0x7f040064,
			0x7f04007f,
			0x7f0401f6,
			0x7f040206,
			0x7f04022a,
			0x7f04022b,
			0x7f04027c,
			0x7f04028a,
			0x7f0403a9,
			0x7f040450,
			0x7f040472,
			0x7f0404a8,
			0x7f0404ab,
			0x7f0404ca,
			0x7f040605
		};
		attry0 = new int[] {
			0x7f040071
		};
		attrz0 = new int[] {
			0x7f0402cf,
			0x7f040342
		};
		// Seven consecutive values, from 0x7f04025c to 0x7f040262.
		attrA0 = new int[] {
			0x7f04025c,
			0x7f04025d,
			0x7f04025e,
			0x7f04025f,
			0x7f040260,
			0x7f040261,
			0x7f040262
		};
		// Ten entries: five 0x0101 values, then five 0x7f04 values.
		attrB0 = new int[] {
			0x01010532,
			0x01010533,
			0x0101053f,
			0x0101056f,
			0x01010570,
			0x7f04025a,
			0x7f040263,
			0x7f040264,
			0x7f040265,
			0x7f0405f7
		};
		attrC0 = new int[] {
			0x01010097,
			0x7f040238,
			0x7f040239,
			0x7f04023a
		};
		attrD0 = new int[] {
			0x01010109,
			0x01010200,
			0x7f040267
		};
		// attrE0, attrF0 and attrG0 shrink step by step. attrF0 drops 0x010100d0 from attrE0, and
		// attrG0 keeps only 0x01010003. 0x010100d1 is at index 2 in attrE0 but at index 1 in
		// attrF0.
		attrE0 = new int[] {
			0x01010003,
			0x010100d0,
			0x010100d1
		};
		attrF0 = new int[] {
			0x01010003,
			0x010100d1
		};
		attrG0 = new int[] {
			0x01010003
		};
		attrH0 = new int[] {
			0x7f0401b7,
			0x7f0401b8,
			0x7f0401b9,
			0x7f040490,
			0x7f040493,
			0x7f0404a7
		};
		attrI0 = new int[] {
			0x7f040037
		};
		attrJ0 = new int[] {
			0x7f040497,
			0x7f04049a
		};
		// All twelve values have the 0x0101 prefix. The last four, 0x01010510 to 0x01010513, are
		// consecutive.
		attrK0 = new int[] {
			0x0101019d,
			0x0101019e,
			0x010101a1,
			0x010101a2,
			0x010101a3,
			0x010101a4,
			0x01010201,
			0x0101020b,
			0x01010510,
			0x01010511,
			0x01010512,
			0x01010513
		};
		// Two values. 0x010101a5 is also the first element of attrU and the third of attrS1.
		attrL0 = new int[] {
			0x010101a5,
			0x01010514
		};
		// Four consecutive values, from 0x7f040367 to 0x7f04036a, continuing straight on from
		// attrg1's last value, 0x7f040366.
		attrM0 = new int[] {
			0x7f040367,
			0x7f040368,
			0x7f040369,
			0x7f04036a
		};
		attrN0 = new int[] {
			0x7f0402a8,
			0x7f0404ee,
			0x7f0405d5,
			0x7f04060b,
			0x7f04060c,
			0x7f04060d
		};
		attrO0 = new int[] {
			0x7f04003c,
			0x7f04007c,
			0x7f040094,
			0x7f040183,
			0x7f04019e,
			0x7f04029a,
			0x7f04029b,
			0x7f04029c,
			0x7f04029d,
			0x7f040412,
			0x7f04047d,
			0x7f04047e,
			0x7f04047f,
			0x7f040619
		};
		// Four values that attrG also holds, in the same order.
		attrP0 = new int[] {
			0x7f040415,
			0x7f040417,
			0x7f040418,
			0x7f04041b
		};
		// Nineteen entries: twelve 0x0101 values, then seven 0x7f04 values. It shares its first
		// ten 0x0101 values, apart from 0x01010320 to 0x01010321, with attrR0.
		attrQ0 = new int[] {
			0x0101031f,
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103fa,
			0x01010440,
			0x7f0401a1,
			0x7f04026c,
			0x7f0403f1,
			0x7f0403f3,
			0x7f0405ed,
			0x7f0405ef,
			0x7f0405f1
		};
		// 21 entries. attrW0 matches this array in its first 16 values and differs only in its
		// last five: this array ends with 0x7f04061b to 0x7f04061f, while attrW0 ends with
		// 0x7f04061a to 0x7f04061e.
		attrR0 = new int[] {
			0x0101031f,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103fa,
			0x01010440,
			0x7f0401a1,
			0x7f04026c,
			0x7f0403f1,
			0x7f0403f3,
			0x7f0405ef,
			0x7f0405f1,
			0x7f04061b,
			0x7f04061c,
			0x7f04061d,
			0x7f04061e,
			0x7f04061f
		};
		// The last three empty arrays, attrS0, attrT0 and attrU0, are assigned on consecutive
		// lines. Each is its own length-0 object.
		attrS0 = new int[0];
		attrT0 = new int[0];
		attrU0 = new int[0];
		// Twelve ascending 0x7f04 values, including the run 0x7f040429 to 0x7f04042c.
		attrV0 = new int[] {
			0x7f0401a1,
			0x7f0401de,
			0x7f04026c,
			0x7f0402dd,
			0x7f0403f3,
			0x7f040426,
			0x7f040429,
			0x7f04042a,
			0x7f04042b,
			0x7f04042c,
			0x7f0404de,
			0x7f0405ef
		};
		// The same first 16 values as attrR0, in the same order. Index 16 here holds 0x7f04061a,
		// where attrR0 has 0x7f04061b.
		attrW0 = new int[] {
			0x0101031f,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103fa,
			0x01010440,
			0x7f0401a1,
			0x7f04026c,
			0x7f0403f1,
			0x7f0403f3,
			0x7f0405ef,
			0x7f0405f1,
			0x7f04061a,
			0x7f04061b,
			0x7f04061c,
			0x7f04061d,
			0x7f04061e
		};
		// Thirteen 0x7f04 values, ending with two runs of three: 0x7f0405f3 to 0x7f0405f5 and
		// 0x7f040614 to 0x7f040616.
		attrX0 = new int[] {
			0x7f04026c,
			0x7f0403f3,
			0x7f0403f4,
			0x7f0403f5,
			0x7f040407,
			0x7f040409,
			0x7f04040a,
			0x7f0405f3,
			0x7f0405f4,
			0x7f0405f5,
			0x7f040614,
			0x7f040615,
			0x7f040616
		};
		// 76 entries: nine 0x0101 values and 67 0x7f04 values. The values 0x7f0403a8 and
		// 0x7f0403ae near the end also close attrh2.
		attrY0 = new int[] {
			0x010100c4,
			0x010100f4,
			0x010100f5,
			0x010100f7,
			0x010100f8,
			0x010100f9,
			0x010100fa,
			0x010103b5,
			0x010103b6,
			0x7f04006e,
			0x7f04006f,
			0x7f040070,
			0x7f0400e7,
			0x7f04016f,
			0x7f040170,
			0x7f040271,
			0x7f0402f4,
			0x7f0402f5,
			0x7f0402f6,
			0x7f0402f7,
			0x7f0402f8,
			0x7f0402f9,
			0x7f0402fa,
			0x7f0402fb,
			0x7f0402fc,
			0x7f0402fd,
			0x7f0402fe,
			0x7f0402ff,
			0x7f040300,
			0x7f040301,
			0x7f040302,
			0x7f040303,
			0x7f040304,
			0x7f040305,
			0x7f040306,
			0x7f040307,
			0x7f040308,
			0x7f040309,
			0x7f04030a,
			0x7f04030b,
			0x7f04030c,
			0x7f04030d,
			0x7f04030e,
			0x7f04030f,
			0x7f040310,
			0x7f040311,
			0x7f040312,
			0x7f040313,
			0x7f040314,
			0x7f040315,
			0x7f040317,
			0x7f040318,
			0x7f040319,
			0x7f04031a,
			0x7f04031b,
			0x7f04031c,
			0x7f04031d,
			0x7f04031e,
			0x7f04031f,
			0x7f040320,
			0x7f040321,
			0x7f040323,
			0x7f040324,
			0x7f040328,
			0x7f040329,
			0x7f04032a,
			0x7f04032b,
			0x7f04032c,
			0x7f04032d,
			0x7f04032e,
			0x7f040331,
			0x7f04033c,
			0x7f0403a8,
			0x7f0403ae,
			0x7f0403c6,
			0x7f0403ca
		};
		// Nine entries: five 0x0101 values, then four 0x7f04 values.
		attrZ0 = new int[] {
			0x010100af,
			0x010100c4,
			0x01010126,
			0x01010127,
			0x01010128,
			0x7f0401ce,
			0x7f0401d6,
			0x7f0403b0,
			0x7f0404c9
		};
		attra1 = new int[] {
			0x010100b3,
			0x010100f4,
			0x010100f5,
			0x01010181
		};
		attrb1 = new int[] {
			0x7f04029e,
			0x7f0402a3
		};
		attrc1 = new int[] {
			0x010102ac,
			0x010102ad
		};
		// The first four values equal attrJ1 in order, and 0x7f040607 is added at index 4.
		attrd1 = new int[] {
			0x010100b2,
			0x010101f8,
			0x7f040208,
			0x7f040209,
			0x7f040607
		};
		attre1 = new int[] {
			0x7f04010a,
			0x7f040297,
			0x7f040298
		};
		// Three consecutive values, 0x7f0402ab to 0x7f0402ad. With attrs2 (0x7f0402a9) and attrr0
		// (0x7f0402aa) before them, they form part of a longer run that attrt3 and attru3
		// continue.
		attrf1 = new int[] {
			0x7f0402ab,
			0x7f0402ac,
			0x7f0402ad
		};
		// Sixteen consecutive values, from 0x7f040357 to 0x7f040366.
		attrg1 = new int[] {
			0x7f040357,
			0x7f040358,
			0x7f040359,
			0x7f04035a,
			0x7f04035b,
			0x7f04035c,
			0x7f04035d,
			0x7f04035e,
			0x7f04035f,
			0x7f040360,
			0x7f040361,
			0x7f040362,
			0x7f040363,
			0x7f040364,
			0x7f040365,
			0x7f040366
		};
		// 26 ascending 0x7f04 values, including the run 0x7f0405f9 to 0x7f040600.
		attrh1 = new int[] {
			0x7f04003e,
			0x7f04005b,
			0x7f0400a8,
			0x7f0400a9,
			0x7f0400aa,
			0x7f0400ab,
			0x7f0400ac,
			0x7f0400ad,
			0x7f0400ae,
			0x7f0402e5,
			0x7f0402e6,
			0x7f0402e7,
			0x7f0402e8,
			0x7f040353,
			0x7f04036b,
			0x7f04036c,
			0x7f0405f9,
			0x7f0405fa,
			0x7f0405fb,
			0x7f0405fc,
			0x7f0405fd,
			0x7f0405fe,
			0x7f0405ff,
			0x7f040600,
			0x7f040608,
			0x7f04062f
		};
		attri1 = new int[] {
			0x7f04005c,
			0x7f04005d,
			0x7f04005e,
			0x7f04005f
		};
		// Six consecutive values, from 0x7f04037f to 0x7f040384. They follow attrj2's last value,
		// 0x7f04037e.
		attrj1 = new int[] {
			0x7f04037f,
			0x7f040380,
			0x7f040381,
			0x7f040382,
			0x7f040383,
			0x7f040384
		};
		attrk1 = new int[] {
			0x01010220
		};
		// 21 entries: six 0x0101 values, then 15 0x7f04 values. It shares 0x010101b7 to 0x010101ba
		// with attro1.
		attrl1 = new int[] {
			0x010100d4,
			0x010101b7,
			0x010101b8,
			0x010101b9,
			0x010101ba,
			0x010101e5,
			0x7f040063,
			0x7f040064,
			0x7f040190,
			0x7f0401f6,
			0x7f04028b,
			0x7f04028d,
			0x7f04028e,
			0x7f04028f,
			0x7f040292,
			0x7f040293,
			0x7f040472,
			0x7f0404a8,
			0x7f0404ab,
			0x7f040531,
			0x7f040532
		};
		attrm1 = new int[] {
			0x7f0400ed,
			0x7f0404a2,
			0x7f0404dd
		};
		attrn1 = new int[] {
			0x0101020d,
			0x7f0401b2,
			0x7f0401b3,
			0x7f0401b4,
			0x7f0401b5,
			0x7f040402,
			0x7f040461,
			0x7f04062c,
			0x7f04062d,
			0x7f04062e
		};
		attro1 = new int[] {
			0x010101b7,
			0x010101b8,
			0x010101b9,
			0x010101ba,
			0x7f0402bc,
			0x7f0402c8,
			0x7f0402c9,
			0x7f0402d0,
			0x7f0402d1,
			0x7f0402d7
		};
		attrp1 = new int[] {
			0x010101e5,
			0x7f0400b2,
			0x7f0400ef,
			0x7f0400f1,
			0x7f0400f2,
			0x7f0400f3,
			0x7f040472,
			0x7f0404a8,
			0x7f0404ab,
			0x7f04050e,
			0x7f040531,
			0x7f040532
		};
		// Same two values as attrs1 but a different array object. attrS2 holds only the second
		// value, 0x7f040606.
		attrq1 = new int[] {
			0x7f0400a2,
			0x7f040606
		};
		attrr1 = new int[] {
			0x7f0401cf,
			0x7f0401d4,
			0x7f0401d5,
			0x7f0401d7
		};
		attrs1 = new int[] {
			0x7f0400a2,
			0x7f040606
		};
		attrt1 = new int[] {
			0x7f0404a8,
			0x7f0404ab
		};
		// attru1 and attrv1 differ only at index 0, where this array has 0x010104b6 and attrv1 has
		// 0x01010034. Both continue with 0x0101057f and 0x7f040341.
		attru1 = new int[] {
			0x010104b6,
			0x0101057f,
			0x7f040341
		};
		attrv1 = new int[] {
			0x01010034,
			0x0101057f,
			0x7f040341
		};
		attrw1 = new int[] {
			0x7f040117,
			0x7f0402de
		};
		attrx1 = new int[] {
			0x7f0403fb,
			0x7f04053b,
			0x7f0405c8
		};
		// Six values, all with the 0x0101 prefix. attrz1 contains five of them but not 0x010101e0.
		attry1 = new int[] {
			0x0101000e,
			0x010100d0,
			0x01010194,
			0x010101de,
			0x010101df,
			0x010101e0
		};
		// 23 entries: thirteen 0x0101 values, then ten 0x7f04 values. 0x7f040010 at index 13 is
		// the value missing from attrv's opening run.
		attrz1 = new int[] {
			0x01010002,
			0x0101000e,
			0x010100d0,
			0x01010106,
			0x01010194,
			0x010101de,
			0x010101df,
			0x010101e1,
			0x010101e2,
			0x010101e3,
			0x010101e4,
			0x010101e5,
			0x0101026f,
			0x7f040010,
			0x7f040024,
			0x7f040026,
			0x7f04003b,
			0x7f040173,
			0x7f040292,
			0x7f040293,
			0x7f040406,
			0x7f0404c4,
			0x7f0405de
		};
		attrA1 = new int[] {
			0x010100ae,
			0x0101012c,
			0x0101012d,
			0x0101012e,
			0x0101012f,
			0x01010130,
			0x01010131,
			0x7f04044f,
			0x7f040533
		};
		// Six consecutive values, 0x7f0403d4 to 0x7f0403d9. They continue from attrK1's last
		// value, 0x7f0403d3.
		attrB1 = new int[] {
			0x7f0403d4,
			0x7f0403d5,
			0x7f0403d6,
			0x7f0403d7,
			0x7f0403d8,
			0x7f0403d9
		};
		attrC1 = new int[] {
			0x7f040040,
			0x7f040041,
			0x7f0401de,
			0x7f0403f0,
			0x7f0403f2,
			0x7f040426,
			0x7f040454,
			0x7f040455,
			0x7f040456,
			0x7f0405ef
		};
		// Eight consecutive values, from 0x7f0403e6 to 0x7f0403ed.
		attrD1 = new int[] {
			0x7f0403e6,
			0x7f0403e7,
			0x7f0403e8,
			0x7f0403e9,
			0x7f0403ea,
			0x7f0403eb,
			0x7f0403ec,
			0x7f0403ed
		};
		attrE1 = new int[] {
			0x7f040408,
			0x7f04040b
		};
		// 25 entries: nine 0x0101 values, then sixteen 0x7f04 values. They include the runs
		// 0x7f040597 to 0x7f04059b and 0x7f0405a9 to 0x7f0405ac.
		attrF1 = new int[] {
			0x01010095,
			0x01010096,
			0x01010097,
			0x01010098,
			0x010100af,
			0x0101014f,
			0x01010164,
			0x010103ac,
			0x01010535,
			0x7f04007d,
			0x7f04007e,
			0x7f040484,
			0x7f040597,
			0x7f040598,
			0x7f040599,
			0x7f04059a,
			0x7f04059b,
			0x7f0405a9,
			0x7f0405aa,
			0x7f0405ab,
			0x7f0405ac,
			0x7f0405ae,
			0x7f0405af,
			0x7f0405b0,
			0x7f0405b1
		};
		attrG1 = new int[] {
			0x7f040046,
			0x7f0401a0,
			0x7f0402eb,
			0x7f0403da,
			0x7f0403f1,
			0x7f0404cb
		};
		attrH1 = new int[] {
			0x7f0401b6,
			0x7f0402ec
		};
		attrI1 = new int[] {
			0x7f04056e,
			0x7f04056f,
			0x7f040570
		};
		attrJ1 = new int[] {
			0x010100b2,
			0x010101f8,
			0x7f040208,
			0x7f040209
		};
		// Nine consecutive values, from 0x7f0403cb to 0x7f0403d3. attrB1 continues the sequence.
		attrK1 = new int[] {
			0x7f0403cb,
			0x7f0403cc,
			0x7f0403cd,
			0x7f0403ce,
			0x7f0403cf,
			0x7f0403d0,
			0x7f0403d1,
			0x7f0403d2,
			0x7f0403d3
		};
		attrL1 = new int[] {
			0x010100d0,
			0x7f0401c3,
			0x7f040207,
			0x7f040212,
			0x7f0402e9,
			0x7f040439,
			0x7f04043a,
			0x7f04043b,
			0x7f04043c
		};
		attrM1 = new int[] {
			0x01010003,
			0x010101ed,
			0x7f040048,
			0x7f040404
		};
		attrN1 = new int[] {
			0x010104ee,
			0x7f040002,
			0x7f0403c4,
			0x7f040604
		};
		attrO1 = new int[] {
			0x7f040505
		};
		attrP1 = new int[] {
			0x7f0403f8
		};
		attrQ1 = new int[] {
			0x7f0401ba
		};
		attrR1 = new int[] {
			0x7f040270
		};
		attrS1 = new int[] {
			0x01010155,
			0x01010159,
			0x010101a5,
			0x7f04036d,
			0x7f0404a8
		};
		attrT1 = new int[] {
			0x7f040063,
			0x7f0401f6,
			0x7f0402ba,
			0x7f0402bb,
			0x7f0402c0,
			0x7f0402c1,
			0x7f0402c5,
			0x7f0402c6,
			0x7f0402c7,
			0x7f0402d5,
			0x7f0402d6,
			0x7f0402d7,
			0x7f0402e3,
			0x7f0403b1
		};
		attrU1 = new int[] {
			0x7f040275,
			0x7f0402c3,
			0x7f0403b2
		};
		// 34 entries: four 0x0101 values, then 30 0x7f04 values. They include the run 0x7f0402c8
		// to 0x7f0402ce.
		attrV1 = new int[] {
			0x010100b3,
			0x010100d4,
			0x010100dd,
			0x0101011f,
			0x7f040082,
			0x7f0401d4,
			0x7f0401d5,
			0x7f0401e9,
			0x7f0401f6,
			0x7f040275,
			0x7f0402bb,
			0x7f0402bd,
			0x7f0402bf,
			0x7f0402c0,
			0x7f0402c1,
			0x7f0402c2,
			0x7f0402c8,
			0x7f0402c9,
			0x7f0402ca,
			0x7f0402cb,
			0x7f0402cc,
			0x7f0402cd,
			0x7f0402ce,
			0x7f0402d4,
			0x7f0402d7,
			0x7f0402d9,
			0x7f0403b1,
			0x7f0404a8,
			0x7f0404ab,
			0x7f040534,
			0x7f040535,
			0x7f040536,
			0x7f040537,
			0x7f0405df
		};
		attrW1 = new int[] {
			0x01010001,
			0x010100d0
		};
		attrX1 = new int[] {
			0x7f040114,
			0x7f04056c
		};
		// Nineteen ascending 0x7f04 values, including the run 0x7f0404f8 to 0x7f0404fc.
		attrY1 = new int[] {
			0x7f040050,
			0x7f0401db,
			0x7f0401dc,
			0x7f0401dd,
			0x7f040340,
			0x7f0403a4,
			0x7f0403ad,
			0x7f0403f6,
			0x7f040400,
			0x7f04040d,
			0x7f04047c,
			0x7f0404f8,
			0x7f0404f9,
			0x7f0404fa,
			0x7f0404fb,
			0x7f0404fc,
			0x7f0405e0,
			0x7f0405e1,
			0x7f0405e2
		};
		// 23 values. It contains all fourteen of attrl0 plus nine more, such as 0x7f040185 and the
		// run 0x7f0404d0 to 0x7f0404d4.
		attrZ1 = new int[] {
			0x7f04002b,
			0x7f04002c,
			0x7f04006c,
			0x7f04006d,
			0x7f040095,
			0x7f040185,
			0x7f040435,
			0x7f040436,
			0x7f04046f,
			0x7f04048b,
			0x7f04048c,
			0x7f04048d,
			0x7f04048e,
			0x7f04048f,
			0x7f0404d0,
			0x7f0404d1,
			0x7f0404d2,
			0x7f0404d3,
			0x7f0404d4,
			0x7f0404d6,
			0x7f0405c4,
			0x7f0405e3,
			0x7f040601
		};
		// Thirty 0x7f04 values. attrQ2 holds all thirty plus 0x7f040043, 0x7f04006c, 0x7f0404d5
		// and 0x7f0404d7, giving 34.
		attra2 = new int[] {
			0x7f04002b,
			0x7f04002c,
			0x7f040058,
			0x7f04006d,
			0x7f040095,
			0x7f040185,
			0x7f0401be,
			0x7f04027f,
			0x7f040280,
			0x7f0402db,
			0x7f040435,
			0x7f040436,
			0x7f040437,
			0x7f04046f,
			0x7f040470,
			0x7f04048b,
			0x7f04048c,
			0x7f04048d,
			0x7f04048e,
			0x7f04048f,
			0x7f0404cf,
			0x7f0404d4,
			0x7f0404d6,
			0x7f0404d9,
			0x7f040546,
			0x7f0405c4,
			0x7f0405e3,
			0x7f040601,
			0x7f040609,
			0x7f04060a
		};
		attrb2 = new int[] {
			0x01010176,
			0x010102c9,
			0x7f040411
		};
		attrc2 = new int[] {
			0x7f04050b
		};
		// 36 entries: sixteen 0x0101 values, then twenty 0x7f04 values. The 0x0101 part includes
		// the run 0x010101e8 to 0x010101ee.
		attrd2 = new int[] {
			0x01010002,
			0x0101000d,
			0x0101000e,
			0x010100f2,
			0x010101e1,
			0x010101e6,
			0x010101e8,
			0x010101e9,
			0x010101ea,
			0x010101eb,
			0x010101ec,
			0x010101ed,
			0x010101ee,
			0x010102e3,
			0x0101055c,
			0x01010561,
			0x7f040034,
			0x7f040036,
			0x7f0401bd,
			0x7f0401c1,
			0x7f0401fb,
			0x7f0401fd,
			0x7f040269,
			0x7f04028b,
			0x7f040290,
			0x7f0402b9,
			0x7f0402dc,
			0x7f0402ea,
			0x7f04040f,
			0x7f04042e,
			0x7f04049f,
			0x7f0404c2,
			0x7f0404dc,
			0x7f040543,
			0x7f0405c7,
			0x7f040620
		};
		// Same four values in the same order as attrf2, but assigned as a separate array.
		attre2 = new int[] {
			0x010100f2,
			0x01010129,
			0x0101012a,
			0x7f040035
		};
		attrf2 = new int[] {
			0x010100f2,
			0x01010129,
			0x0101012a,
			0x7f040035
		};
		attrg2 = new int[] {
			0x010101e7,
			0x7f0402a7,
			0x7f040410
		};
		attrh2 = new int[] {
			0x0101011f,
			0x01010120,
			0x7f0403a8,
			0x7f0403ae
		};
		// Seventeen entries, including ten consecutive values from 0x7f040442 to 0x7f04044b, at
		// indices 4 to 13.
		attri2 = new int[] {
			0x7f0400e8,
			0x7f0401c8,
			0x7f0401ed,
			0x7f0401f4,
			0x7f040442,
			0x7f040443,
			0x7f040444,
			0x7f040445,
			0x7f040446,
			0x7f040447,
			0x7f040448,
			0x7f040449,
			0x7f04044a,
			0x7f04044b,
			0x7f04049d,
			0x7f04054a,
			0x7f04054b
		};
		// Ten consecutive values, from 0x7f040375 to 0x7f04037e.
		attrj2 = new int[] {
			0x7f040375,
			0x7f040376,
			0x7f040377,
			0x7f040378,
			0x7f040379,
			0x7f04037a,
			0x7f04037b,
			0x7f04037c,
			0x7f04037d,
			0x7f04037e
		};
		attrk2 = new int[] {
			0x010100dc,
			0x0101031f,
			0x7f040316,
			0x7f0403f1,
			0x7f040617
		};
		attrl2 = new int[] {
			0x7f04039b
		};
		attrm2 = new int[] {
			0x7f0403c8,
			0x7f04060f
		};
		attrn2 = new int[] {
			0x7f040414,
			0x7f04041a
		};
		attro2 = new int[] {
			0x010100c4,
			0x010100eb,
			0x010100f1,
			0x7f04022c,
			0x7f04022d,
			0x7f04022e,
			0x7f04022f,
			0x7f040230,
			0x7f0402ed,
			0x7f040471,
			0x7f0404ef,
			0x7f0404fe
		};
		attrp2 = new int[] {
			0x7f04003a,
			0x7f040289,
			0x7f04060e
		};
		// Nine consecutive values, from 0x7f040473 to 0x7f04047b.
		attrq2 = new int[] {
			0x7f040473,
			0x7f040474,
			0x7f040475,
			0x7f040476,
			0x7f040477,
			0x7f040478,
			0x7f040479,
			0x7f04047a,
			0x7f04047b
		};
		attrr2 = new int[] {
			0x7f04019f,
			0x7f040547
		};
		attrs2 = new int[] {
			0x7f0402a9
		};
		attrt2 = new int[] {
			0x7f040480,
			0x7f040481,
			0x7f040482,
			0x7f040483
		};
		attru2 = new int[] {
			0x7f040078
		};
		attrv2 = new int[] {
			0x010100da,
			0x0101011f,
			0x01010220,
			0x01010264,
			0x7f040119,
			0x7f040163,
			0x7f0401bb,
			0x7f04026f,
			0x7f040294,
			0x7f0402ea,
			0x7f040457,
			0x7f040458,
			0x7f040491,
			0x7f040492,
			0x7f040538,
			0x7f040542,
			0x7f040618
		};
		attrw2 = new int[] {
			0x7f0402a0,
			0x7f040403,
			0x7f040485,
			0x7f040498,
			0x7f040499,
			0x7f04049b,
			0x7f040539
		};
		attrx2 = new int[] {
			0x7f040231
		};
		attry2 = new int[] {
			0x010100f2,
			0x01010136,
			0x7f04002d,
			0x7f0403c5,
			0x7f04049c,
			0x7f0404cc,
			0x7f040603
		};
		// Ten entries, from 0x7f04018b to 0x7f040195 with 0x7f040190 left out. attrl1 holds that
		// value.
		attrz2 = new int[] {
			0x7f04018b,
			0x7f04018c,
			0x7f04018d,
			0x7f04018e,
			0x7f04018f,
			0x7f040191,
			0x7f040192,
			0x7f040193,
			0x7f040194,
			0x7f040195
		};
		attrA2 = new int[] {
			0x7f04017a,
			0x7f04017b,
			0x7f04017c,
			0x7f04017d,
			0x7f04017e,
			0x7f04017f,
			0x7f040180,
			0x7f0404a8,
			0x7f0404ab,
			0x7f040531,
			0x7f040532
		};
		// Twenty consecutive values: 0xc0 − 0xad + 1 = 192 − 173 + 1 = 20.
		attrB2 = new int[] {
			0x7f0404ad,
			0x7f0404ae,
			0x7f0404af,
			0x7f0404b0,
			0x7f0404b1,
			0x7f0404b2,
			0x7f0404b3,
			0x7f0404b4,
			0x7f0404b5,
			0x7f0404b6,
			0x7f0404b7,
			0x7f0404b8,
			0x7f0404b9,
			0x7f0404ba,
			0x7f0404bb,
			0x7f0404bc,
			0x7f0404bd,
			0x7f0404be,
			0x7f0404bf,
			0x7f0404c0
		};
		attrC2 = new int[] {
			0x7f04009f,
			0x7f04014b,
			0x7f040487
		};
		attrD2 = new int[] {
			0x0101000e,
			0x01010024,
			0x01010146,
			0x010102de,
			0x010102df,
			0x7f040273,
			0x7f040274,
			0x7f0402e1,
			0x7f0402e2,
			0x7f0405b5,
			0x7f0405b6,
			0x7f0405b7,
			0x7f0405b8,
			0x7f0405b9,
			0x7f0405bd,
			0x7f0405be,
			0x7f0405bf,
			0x7f0405c3,
			0x7f0405e5,
			0x7f0405e6,
			0x7f0405e7,
			0x7f0405e9
		};
		// The three consecutive values 0x7f0404e0 to 0x7f0404e2. attrG2 continues from 0x7f0404e3,
		// and the two arrays together cover 0x7f0404e0 to 0x7f0404ed, 14 values.
		attrE2 = new int[] {
			0x7f0404e0,
			0x7f0404e1,
			0x7f0404e2
		};
		attrF2 = new int[] {
			0x0101011f,
			0x7f040025,
			0x7f040042,
			0x7f040060,
			0x7f040063,
			0x7f040064,
			0x7f0401f6,
			0x7f0403a5
		};
		attrG2 = new int[] {
			0x7f0404e3,
			0x7f0404e4,
			0x7f0404e5,
			0x7f0404e6,
			0x7f0404e7,
			0x7f0404e8,
			0x7f0404e9,
			0x7f0404ea,
			0x7f0404eb,
			0x7f0404ec,
			0x7f0404ed
		};
		attrH2 = new int[] {
			0x010100b2,
			0x01010176,
			0x0101017b,
			0x01010262,
			0x7f04043f
		};
		attrI2 = new int[] {
			0x7f040451,
			0x7f040495,
			0x7f040496
		};
		// Seven entries. The last four, 0x7f0404f3 to 0x7f0404f6, are also the last four of
		// attrK2.
		attrJ2 = new int[] {
			0x7f040112,
			0x7f040235,
			0x7f040236,
			0x7f0404f3,
			0x7f0404f4,
			0x7f0404f5,
			0x7f0404f6
		};
		attrK2 = new int[] {
			0x7f040430,
			0x7f0404f3,
			0x7f0404f4,
			0x7f0404f5,
			0x7f0404f6
		};
		attrL2 = new int[] {
			0x010100d0,
			0x7f040171
		};
		attrM2 = new int[] {
			0x0101011c,
			0x01010194,
			0x01010195,
			0x01010196,
			0x0101030c,
			0x0101030d
		};
		attrN2 = new int[] {
			0x01010199
		};
		attrO2 = new int[] {
			0x7f0401bc
		};
		// 26 values: attrZ1's 23 plus 0x7f040043, 0x7f0404d5 and 0x7f0404d7, each inserted at its
		// ascending position.
		attrP2 = new int[] {
			0x7f04002b,
			0x7f04002c,
			0x7f040043,
			0x7f04006c,
			0x7f04006d,
			0x7f040095,
			0x7f040185,
			0x7f040435,
			0x7f040436,
			0x7f04046f,
			0x7f04048b,
			0x7f04048c,
			0x7f04048d,
			0x7f04048e,
			0x7f04048f,
			0x7f0404d0,
			0x7f0404d1,
			0x7f0404d2,
			0x7f0404d3,
			0x7f0404d4,
			0x7f0404d5,
			0x7f0404d6,
			0x7f0404d7,
			0x7f0405c4,
			0x7f0405e3,
			0x7f040601
		};
		attrQ2 = new int[] {
			0x7f04002b,
			0x7f04002c,
			0x7f040043,
			0x7f040058,
			0x7f04006c,
			0x7f04006d,
			0x7f040095,
			0x7f040185,
			0x7f0401be,
			0x7f04027f,
			0x7f040280,
			0x7f0402db,
			0x7f040435,
			0x7f040436,
			0x7f040437,
			0x7f04046f,
			0x7f040470,
			0x7f04048b,
			0x7f04048c,
			0x7f04048d,
			0x7f04048e,
			0x7f04048f,
			0x7f0404cf,
			0x7f0404d4,
			0x7f0404d5,
			0x7f0404d6,
			0x7f0404d7,
			0x7f0404d9,
			0x7f040546,
			0x7f0405c4,
			0x7f0405e3,
			0x7f040601,
			0x7f040609,
			0x7f04060a
		};
		attrR2 = new int[] {
			0x01010124,
			0x01010125,
			0x01010142,
			0x7f0404cd,
			0x7f0404f7,
			0x7f040548,
			0x7f040549,
			0x7f04054d,
			0x7f0405ba,
			0x7f0405bb,
			0x7f0405bc,
			0x7f0405e4,
			0x7f0405eb,
			0x7f0405ec
		};
		attrS2 = new int[] {
			0x7f040606
		};
		// Identical to attrU2 in content and order but a separate array. Both extend attrL as
		// noted there.
		attrT2 = new int[] {
			0x010101ef,
			0x010101f0,
			0x010101f1,
			0x0101036b,
			0x0101036c,
			0x7f0401cc,
			0x7f040544,
			0x7f040545,
			0x7f04054e,
			0x7f04054f
		};
		attrU2 = new int[] {
			0x010101ef,
			0x010101f0,
			0x010101f1,
			0x0101036b,
			0x0101036c,
			0x7f0401cc,
			0x7f040544,
			0x7f040545,
			0x7f04054e,
			0x7f04054f
		};
		attrV2 = new int[] {
			0x01010002,
			0x010100f2,
			0x0101014f
		};
		// 26 entries, from 0x7f040550 to 0x7f04056b, with 0x7f040566 and 0x7f040568 left out: 28
		// possible values minus 2.
		attrW2 = new int[] {
			0x7f040550,
			0x7f040551,
			0x7f040552,
			0x7f040553,
			0x7f040554,
			0x7f040555,
			0x7f040556,
			0x7f040557,
			0x7f040558,
			0x7f040559,
			0x7f04055a,
			0x7f04055b,
			0x7f04055c,
			0x7f04055d,
			0x7f04055e,
			0x7f04055f,
			0x7f040560,
			0x7f040561,
			0x7f040562,
			0x7f040563,
			0x7f040564,
			0x7f040565,
			0x7f040567,
			0x7f040569,
			0x7f04056a,
			0x7f04056b
		};
		// Sixteen entries: twelve 0x0101 values, then the four 0x7f04 values that also end attru.
		attrX2 = new int[] {
			0x01010095,
			0x01010096,
			0x01010097,
			0x01010098,
			0x0101009a,
			0x0101009b,
			0x01010161,
			0x01010162,
			0x01010163,
			0x01010164,
			0x010103ac,
			0x01010585,
			0x7f04025b,
			0x7f040264,
			0x7f040571,
			0x7f0405a8
		};
		attrY2 = new int[] {
			0x01010095,
			0x01010096,
			0x01010097,
			0x0101014f,
			0x01010161,
			0x01010162,
			0x01010163,
			0x01010164,
			0x010103ac,
			0x7f04007d,
			0x7f04007e,
			0x7f04059f,
			0x7f0405a9,
			0x7f0405aa
		};
		attrZ2 = new int[] {
			0x7f0405a3
		};
		// 65 entries: five 0x0101 values, then sixty 0x7f04 values arranged in short consecutive
		// runs, such as 0x7f040089 to 0x7f040093.
		attra3 = new int[] {
			0x0101000e,
			0x0101009a,
			0x0101011f,
			0x0101013f,
			0x01010150,
			0x7f040089,
			0x7f04008a,
			0x7f04008b,
			0x7f04008c,
			0x7f04008d,
			0x7f04008e,
			0x7f04008f,
			0x7f040090,
			0x7f040091,
			0x7f040092,
			0x7f040093,
			0x7f040198,
			0x7f040199,
			0x7f04019a,
			0x7f04019b,
			0x7f04019c,
			0x7f04019d,
			0x7f0401fe,
			0x7f0401ff,
			0x7f040200,
			0x7f040201,
			0x7f040202,
			0x7f040203,
			0x7f04020b,
			0x7f04020c,
			0x7f04020d,
			0x7f04020e,
			0x7f04020f,
			0x7f040210,
			0x7f040211,
			0x7f040215,
			0x7f040277,
			0x7f040278,
			0x7f040279,
			0x7f04027a,
			0x7f040281,
			0x7f040282,
			0x7f040283,
			0x7f040284,
			0x7f040421,
			0x7f040422,
			0x7f040423,
			0x7f040424,
			0x7f040425,
			0x7f040431,
			0x7f040432,
			0x7f040433,
			0x7f04044c,
			0x7f04044d,
			0x7f04044e,
			0x7f0404a8,
			0x7f0404ab,
			0x7f040506,
			0x7f040507,
			0x7f040508,
			0x7f040509,
			0x7f04050a,
			0x7f04053f,
			0x7f040540,
			0x7f040541
		};
		attrb3 = new int[] {
			0x01010034,
			0x7f040204,
			0x7f040205
		};
		// Thirty entries. They include attra's run 0x7f040174 to 0x7f040179 and the run 0x7f0405cb
		// to 0x7f0405d0.
		attrc3 = new int[] {
			0x010100af,
			0x01010140,
			0x7f04009c,
			0x7f040121,
			0x7f040122,
			0x7f040174,
			0x7f040175,
			0x7f040176,
			0x7f040177,
			0x7f040178,
			0x7f040179,
			0x7f040354,
			0x7f040355,
			0x7f0403a6,
			0x7f0403b1,
			0x7f0403f9,
			0x7f0403fa,
			0x7f04043f,
			0x7f04053a,
			0x7f04053c,
			0x7f04053d,
			0x7f0405c7,
			0x7f0405cb,
			0x7f0405cc,
			0x7f0405cd,
			0x7f0405ce,
			0x7f0405cf,
			0x7f0405d0,
			0x7f0405d2,
			0x7f0405d3
		};
		attrd3 = new int[] {
			0x01010034,
			0x01010098,
			0x010100d5,
			0x010100f6,
			0x0101013f,
			0x01010140,
			0x0101014f,
			0x7f040063
		};
		attre3 = new int[] {
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103fa,
			0x01010440,
			0x7f0405ed
		};
		attrf3 = new int[] {
			0x010100d0,
			0x7f040057,
			0x7f04016d,
			0x7f04016e,
			0x7f0401ee,
			0x7f0402ec,
			0x7f0403ee,
			0x7f040426,
			0x7f0404ff,
			0x7f0405ee,
			0x7f0405f0
		};
		attrg3 = new int[] {
			0x7f040171,
			0x7f04046b,
			0x7f04046c,
			0x7f04046d,
			0x7f04046e
		};
		// Five entries, starting with 0x01010000, the lowest 0x0101 value in the class.
		attrh3 = new int[] {
			0x01010000,
			0x010100da,
			0x7f040416,
			0x7f040419,
			0x7f0405b2
		};
		attri3 = new int[] {
			0x010100d4,
			0x7f040063,
			0x7f040064
		};
		// The single value 0x010100c4, which also opens attrW, attrX, attra0, attrb0, attrY0 and
		// attro2.
		attrj3 = new int[] {
			0x010100c4
		};
		attrk3 = new int[] {
			0x010100d0,
			0x010100f2,
			0x010100f3
		};
		// Fifteen entries. 0x7f040000 and 0x7f040001 at indices 1 and 2 are the lowest 0x7f04
		// values in the class.
		attrl3 = new int[] {
			0x010100d0,
			0x7f040000,
			0x7f040001,
			0x7f040113,
			0x7f0401ee,
			0x7f040295,
			0x7f040296,
			0x7f0403ee,
			0x7f0403f3,
			0x7f04040c,
			0x7f040426,
			0x7f0404a6,
			0x7f0405ee,
			0x7f040602,
			0x7f040613
		};
		attrm3 = new int[] {
			0x7f040045,
			0x7f04020a,
			0x7f04026a,
			0x7f04026b
		};
		// Eleven entries in two consecutive runs: 0x7f0400a4 to 0x7f0400a7, then 0x7f04036e to
		// 0x7f040374.
		attrn3 = new int[] {
			0x7f0400a4,
			0x7f0400a5,
			0x7f0400a6,
			0x7f0400a7,
			0x7f04036e,
			0x7f04036f,
			0x7f040370,
			0x7f040371,
			0x7f040372,
			0x7f040373,
			0x7f040374
		};
		// attro3, attrp3 and attrq3 split the range 0x7f040155 to 0x7f040162 between them with no
		// overlap: 6 + 6 + 2 = 14 = 0x162 − 0x155 + 1.
		attro3 = new int[] {
			0x7f040155,
			0x7f040157,
			0x7f040158,
			0x7f04015e,
			0x7f04015f,
			0x7f040161
		};
		attrp3 = new int[] {
			0x7f040156,
			0x7f04015a,
			0x7f04015b,
			0x7f04015c,
			0x7f04015d,
			0x7f040162
		};
		attrq3 = new int[] {
			0x7f040159,
			0x7f040160
		};
		attrr3 = new int[] {
			0x7f04003f,
			0x7f0401ae
		};
		attrs3 = new int[] {
			0x7f04016c
		};
		// Together with attru3's single value, 0x7f0402b3, these seven values cover 0x7f0402ae to
		// 0x7f0402b5 without overlap.
		attrt3 = new int[] {
			0x7f0402ae,
			0x7f0402af,
			0x7f0402b0,
			0x7f0402b1,
			0x7f0402b2,
			0x7f0402b4,
			0x7f0402b5
		};
		attru3 = new int[] {
			0x7f0402b3
		};
		// 29 consecutive values, from 0x7f040514 to 0x7f040530: 0x30 − 0x14 + 1 = 48 − 20 + 1 =
		// 29.
		attrv3 = new int[] {
			0x7f040514,
			0x7f040515,
			0x7f040516,
			0x7f040517,
			0x7f040518,
			0x7f040519,
			0x7f04051a,
			0x7f04051b,
			0x7f04051c,
			0x7f04051d,
			0x7f04051e,
			0x7f04051f,
			0x7f040520,
			0x7f040521,
			0x7f040522,
			0x7f040523,
			0x7f040524,
			0x7f040525,
			0x7f040526,
			0x7f040527,
			0x7f040528,
			0x7f040529,
			0x7f04052a,
			0x7f04052b,
			0x7f04052c,
			0x7f04052d,
			0x7f04052e,
			0x7f04052f,
			0x7f040530
		};
		// attrw3, attrx3 and attry3 share out the nine values 0x7f040630 to 0x7f040638 with no
		// overlap, four, four and one, interleaved rather than in blocks.
		attrw3 = new int[] {
			0x7f040630,
			0x7f040631,
			0x7f040633,
			0x7f040636
		};
		attrx3 = new int[] {
			0x7f040632,
			0x7f040634,
			0x7f040637,
			0x7f040638
		};
		attry3 = new int[] {
			0x7f040635
		};
	}
}
