/*
 * Holds a fixed table of int constants that other classes read directly, with no methods of its
 * own. The scalar fields named attr... hold small values from 0 to 73. The int[] fields named
 * styleable... hold entries that all fall in two bands, one near 16.8 million and one near 2.13
 * billion. javac copies the scalar values into each class that refers to them, while the arrays
 * are built once when this class is initialized. Many scalar names share a value and many arrays
 * repeat one another's entries, so neither a name nor a value picks out a single slot.
 */
package app.ids;

/**
 * Declared abstract with no abstract methods, so new AttrIds() does not compile, yet a subclass
 * may still be written because the implicit constructor of a public class is public. Every member
 * is static, so callers reach it as AttrIds.name, or by plain name from a subclass. Fields are
 * declared in name order, not value order: the first capital suffix-0 name holds 4, while attrZ0,
 * declared much later, holds 0.
 */
public abstract class AttrIds {
    /**
     * Begins a run in which the capital suffix-0 names climb by one: attrA0 = 4, attrB0 = 5, and
     * so on up to attrR0 = 21. Because this is a compile-time constant, javac inlines the value 4
     * into every class that reads it. A changed value only reaches such a class after that class
     * is itself recompiled, so edits here must be followed by a full rebuild.
     */
    public static final int attrA0 = 0x00000004;
    /**
     * Capital suffix-1 names climb from 28 here to attrJ1 = 37, skip 38 at attrK1 = 39, and end at
     * attrM1 = 41. The lowercase suffix-1 run ends at attrLowerZ1 = 27, one below this value. The
     * two runs therefore meet without overlapping, even though the lowercase names are declared
     * after these.
     */
    public static final int attrA1 = 0x0000001c;
    /**
     * attrA3 = 20 and attrB3 = 21 form a two-name run. The next capital suffix-3 name, attrD3,
     * restarts at 0, so suffix-3 values do not rise with the letter.
     */
    public static final int attrA3 = 0x00000014;
    /**
     * Equal to attrA0, both 4. From here to attrL5 = 15, each attrX5 holds the same value as
     * attrX0 for the same letter X; for example, attrG0 and attrG5 are both 10. A switch that used
     * attrA0 and attrA5 as two case labels would fail to compile with a duplicate case label,
     * because the compiler sees both as the constant 4.
     */
    public static final int attrA5 = 0x00000004;
    /**
     * The capital suffix-6 names attrA6 = 2 through attrH6 = 9 run exactly two below the suffix-0
     * value of the same letter. For example, attrA0 = 4 gives attrA6 = 2, and attrH0 = 11 gives
     * attrH6 = 9.
     */
    public static final int attrA6 = 0x00000002;
    /**
     * Capital suffix-7 values climb from 6 through attrE7 = 10, then step by two, to attrF7 = 12
     * and attrG7 = 14, so 11 and 13 belong to no name in this run. A separate run begins later at
     * attrI7 = 0.
     */
    public static final int attrA7 = 0x00000006;
    /**
     * The suffix-8 names, traced in value order, form one long sequence. It runs attrLowerA8 = 16
     * to attrLowerZ8 = 41, then attrA8 = 42 to attrT8 = 61, then attrU8 = 64 to attrZ8 = 69, and
     * finally attrLowerA9 = 70 to attrLowerD9 = 73. Together they cover 16 to 73 apart from 62 and
     * 63. 73, at attrLowerD9, is the largest scalar value in the class.
     */
    public static final int attrA8 = 0x0000002a;
    public static final int attrB0 = 0x00000005;
    public static final int attrB1 = 0x0000001d;
    public static final int attrB3 = 0x00000015;
    /**
     * attrB4 = 0 and attrC4 = 1 are a two-name run. Suffix-4 names restart at 0 eight times:
     * attrB4, attrE4, attrH4, attrP4, attrT4, attrX4, attrLowerD4 and attrLowerO4 all hold 0.
     */
    public static final int attrB4 = 0x00000000;
    public static final int attrB5 = 0x00000005;
    public static final int attrB6 = 0x00000003;
    public static final int attrB7 = 0x00000007;
    public static final int attrB8 = 0x0000002b;
    public static final int attrC0 = 0x00000006;
    public static final int attrC1 = 0x0000001e;
    public static final int attrC4 = 0x00000001;
    public static final int attrC5 = 0x00000006;
    public static final int attrC6 = 0x00000004;
    public static final int attrC7 = 0x00000008;
    public static final int attrC8 = 0x0000002c;
    public static final int attrD0 = 0x00000007;
    public static final int attrD1 = 0x0000001f;
    /**
     * Restarts the capital suffix-3 values at 0, running to attrG3 = 3. The later run attrI3 …
     * attrQ3 starts at 1 rather than 0, so attrE3 and attrI3 are both 1 and attrF3 and attrJ3 are
     * both 2.
     */
    public static final int attrD3 = 0x00000000;
    public static final int attrD5 = 0x00000007;
    public static final int attrD6 = 0x00000005;
    public static final int attrD7 = 0x00000009;
    public static final int attrD8 = 0x0000002d;
    public static final int attrE0 = 0x00000008;
    public static final int attrE1 = 0x00000020;
    public static final int attrE3 = 0x00000001;
    public static final int attrE4 = 0x00000000;
    public static final int attrE5 = 0x00000008;
    public static final int attrE6 = 0x00000006;
    public static final int attrE7 = 0x0000000a;
    public static final int attrE8 = 0x0000002e;
    public static final int attrF0 = 0x00000009;
    public static final int attrF1 = 0x00000021;
    public static final int attrF3 = 0x00000002;
    public static final int attrF4 = 0x00000001;
    public static final int attrF5 = 0x00000009;
    public static final int attrF6 = 0x00000007;
    public static final int attrF7 = 0x0000000c;
    public static final int attrF8 = 0x0000002f;
    /**
     * Names without a digit form one unbroken run, from attrG = 0 to attrZ = 19, one step per
     * letter; there is no digitless capital from A to F. For example, attrM lies six letters after
     * attrG, so attrM = 6.
     */
    public static final int attrG = 0x00000000;
    public static final int attrG0 = 0x0000000a;
    public static final int attrG1 = 0x00000022;
    public static final int attrG3 = 0x00000003;
    public static final int attrG5 = 0x0000000a;
    public static final int attrG6 = 0x00000008;
    public static final int attrG7 = 0x0000000e;
    public static final int attrG8 = 0x00000030;
    public static final int attrH = 0x00000001;
    public static final int attrH0 = 0x0000000b;
    public static final int attrH1 = 0x00000023;
    /**
     * attrH4 = 0 opens the run that ends at attrN4 = 6. That run's values 0 to 2 are repeated by
     * the shorter runs attrP4 … attrR4, attrT4 … attrV4 and attrX4 … attrZ4.
     */
    public static final int attrH4 = 0x00000000;
    public static final int attrH5 = 0x0000000b;
    public static final int attrH6 = 0x00000009;
    public static final int attrH8 = 0x00000031;
    public static final int attrI = 0x00000002;
    public static final int attrI0 = 0x0000000c;
    public static final int attrI1 = 0x00000024;
    public static final int attrI3 = 0x00000001;
    public static final int attrI4 = 0x00000001;
    public static final int attrI5 = 0x0000000c;
    /**
     * attrI7 and attrK7 both hold 0. The run that follows, attrL7 = 1 up to attrZ7 = 15, continues
     * from attrK7, so two names in this suffix share the value 0.
     */
    public static final int attrI7 = 0x00000000;
    public static final int attrI8 = 0x00000032;
    public static final int attrJ = 0x00000003;
    public static final int attrJ0 = 0x0000000d;
    public static final int attrJ1 = 0x00000025;
    public static final int attrJ3 = 0x00000002;
    public static final int attrJ4 = 0x00000002;
    public static final int attrJ5 = 0x0000000d;
    public static final int attrJ8 = 0x00000033;
    public static final int attrK = 0x00000004;
    public static final int attrK0 = 0x0000000e;
    /**
     * 39 rather than 38. The run from attrA1 = 28 reaches 37 at attrJ1 and skips one value here
     * before going on to attrL1 = 40 and attrM1 = 41.
     */
    public static final int attrK1 = 0x00000027;
    public static final int attrK3 = 0x00000003;
    public static final int attrK4 = 0x00000003;
    public static final int attrK5 = 0x0000000e;
    public static final int attrK7 = 0x00000000;
    public static final int attrK8 = 0x00000034;
    public static final int attrL = 0x00000005;
    public static final int attrL0 = 0x0000000f;
    public static final int attrL1 = 0x00000028;
    public static final int attrL3 = 0x00000004;
    public static final int attrL4 = 0x00000004;
    public static final int attrL5 = 0x0000000f;
    public static final int attrL7 = 0x00000001;
    public static final int attrL8 = 0x00000035;
    public static final int attrM = 0x00000006;
    public static final int attrM0 = 0x00000010;
    public static final int attrM1 = 0x00000029;
    public static final int attrM3 = 0x00000005;
    public static final int attrM4 = 0x00000005;
    public static final int attrM7 = 0x00000002;
    public static final int attrM8 = 0x00000036;
    public static final int attrN = 0x00000007;
    public static final int attrN0 = 0x00000011;
    /**
     * 7 rather than 6. The run attrI3 = 1 … attrM3 = 5 skips 6 here, then continues with attrO3 =
     * 8 to attrQ3 = 10.
     */
    public static final int attrN3 = 0x00000007;
    public static final int attrN4 = 0x00000006;
    public static final int attrN7 = 0x00000003;
    public static final int attrN8 = 0x00000037;
    public static final int attrO = 0x00000008;
    public static final int attrO0 = 0x00000012;
    public static final int attrO3 = 0x00000008;
    public static final int attrO7 = 0x00000004;
    public static final int attrO8 = 0x00000038;
    public static final int attrP = 0x00000009;
    public static final int attrP0 = 0x00000013;
    /**
     * Opens three short suffix-1 runs that each restart at 0: attrP1 … attrR1 (0 to 2), attrT1 …
     * attrU1 (0 and 1), and attrW1 … attrY1 (0 to 2).
     */
    public static final int attrP1 = 0x00000000;
    /**
     * Suffix-2 names occur only in short runs from 0. These are attrP2 and attrQ2, attrT2 to
     * attrX2 (0 to 4), attrLowerO2 and attrLowerP2, attrLowerS2 alone, and attrLowerX2 to
     * attrLowerZ2.
     */
    public static final int attrP2 = 0x00000000;
    public static final int attrP3 = 0x00000009;
    public static final int attrP4 = 0x00000000;
    /**
     * A run of one name at 0. The next suffix-6 run restarts at attrS6 = 0 and climbs to attrZ6 =
     * 7, so 0 is shared by attrP6, attrS6, attrLowerA6, attrLowerE6 and attrLowerY6.
     */
    public static final int attrP6 = 0x00000000;
    public static final int attrP7 = 0x00000005;
    public static final int attrP8 = 0x00000039;
    public static final int attrQ = 0x0000000a;
    public static final int attrQ0 = 0x00000014;
    public static final int attrQ1 = 0x00000001;
    public static final int attrQ2 = 0x00000001;
    public static final int attrQ3 = 0x0000000a;
    public static final int attrQ4 = 0x00000001;
    public static final int attrQ7 = 0x00000006;
    public static final int attrQ8 = 0x0000003a;
    public static final int attrR = 0x0000000b;
    public static final int attrR0 = 0x00000015;
    public static final int attrR1 = 0x00000002;
    public static final int attrR4 = 0x00000002;
    public static final int attrR7 = 0x00000007;
    public static final int attrR8 = 0x0000003b;
    public static final int attrS = 0x0000000c;
    /**
     * 23, not 22: the capital suffix-0 run closes here after skipping a value. The value 22 is
     * held instead by attrLowerC0, in the lowercase run attrLowerA0 = 20 … attrLowerG0 = 26.
     */
    public static final int attrS0 = 0x00000017;
    public static final int attrS3 = 0x00000000;
    public static final int attrS6 = 0x00000000;
    public static final int attrS7 = 0x00000008;
    public static final int attrS8 = 0x0000003c;
    public static final int attrT = 0x0000000d;
    public static final int attrT1 = 0x00000000;
    public static final int attrT2 = 0x00000000;
    public static final int attrT3 = 0x00000001;
    public static final int attrT4 = 0x00000000;
    public static final int attrT6 = 0x00000001;
    public static final int attrT7 = 0x00000009;
    public static final int attrT8 = 0x0000003d;
    public static final int attrU = 0x0000000e;
    public static final int attrU1 = 0x00000001;
    public static final int attrU2 = 0x00000001;
    public static final int attrU3 = 0x00000002;
    public static final int attrU4 = 0x00000001;
    /**
     * A run of one name at 0. It does not follow attrL5 = 15, which ends the stretch of suffix-5
     * names that mirror the suffix-0 values.
     */
    public static final int attrU5 = 0x00000000;
    public static final int attrU6 = 0x00000002;
    public static final int attrU7 = 0x0000000a;
    /**
     * 64 after attrT8 = 61, so 62 and 63 are the only gaps in the suffix-8 and suffix-9 sequence
     * that runs from 16 to 73.
     */
    public static final int attrU8 = 0x00000040;
    public static final int attrV = 0x0000000f;
    public static final int attrV2 = 0x00000002;
    public static final int attrV3 = 0x00000003;
    public static final int attrV4 = 0x00000002;
    public static final int attrV6 = 0x00000003;
    public static final int attrV7 = 0x0000000b;
    public static final int attrV8 = 0x00000041;
    public static final int attrW = 0x00000010;
    /**
     * attrW0 = 3 and attrZ0 = 0 stand outside any longer capital run. attrW0 has the same value as
     * attrLowerZ0, and attrZ0 the same as attrLowerW0, so these names cannot sit in one switch
     * together.
     */
    public static final int attrW0 = 0x00000003;
    public static final int attrW1 = 0x00000000;
    public static final int attrW2 = 0x00000003;
    public static final int attrW3 = 0x00000004;
    public static final int attrW6 = 0x00000004;
    public static final int attrW7 = 0x0000000c;
    public static final int attrW8 = 0x00000042;
    public static final int attrX = 0x00000011;
    public static final int attrX1 = 0x00000001;
    public static final int attrX2 = 0x00000004;
    public static final int attrX3 = 0x00000005;
    public static final int attrX4 = 0x00000000;
    public static final int attrX6 = 0x00000005;
    public static final int attrX7 = 0x0000000d;
    public static final int attrX8 = 0x00000043;
    public static final int attrY = 0x00000012;
    public static final int attrY1 = 0x00000002;
    public static final int attrY3 = 0x00000006;
    public static final int attrY4 = 0x00000001;
    public static final int attrY6 = 0x00000006;
    public static final int attrY7 = 0x0000000e;
    public static final int attrY8 = 0x00000044;
    public static final int attrZ = 0x00000013;
    public static final int attrZ0 = 0x00000000;
    public static final int attrZ3 = 0x00000007;
    public static final int attrZ4 = 0x00000002;
    public static final int attrZ6 = 0x00000007;
    public static final int attrZ7 = 0x0000000f;
    public static final int attrZ8 = 0x00000045;
    /**
     * Lowercase suffix-0 names fall into four runs. These are attrLowerA0 = 20 … attrLowerG0 = 26,
     * attrLowerI0 = 1 … attrLowerP0 = 8, attrLowerS0 = 0 … attrLowerU0 = 2, and attrLowerW0 = 0 …
     * attrLowerZ0 = 3. The first run fills the values 20 and 22 that the capital suffix-0 run also
     * covers, so attrLowerA0 equals attrQ0.
     */
    public static final int attrLowerA0 = 0x00000014;
    /**
     * Holds 1, and attrLowerB1 then jumps to 3. The lowercase suffix-1 names climb by one from
     * there to attrLowerZ1 = 27, so 2 is skipped in this run.
     */
    public static final int attrLowerA1 = 0x00000001;
    public static final int attrLowerA3 = 0x00000000;
    /**
     * The lowercase run attrLowerD4 = 0 … attrLowerK4 = 7 jumps to attrLowerL4 = 11, leaving out 8
     * to 10. attrLowerA4 = 8 and attrLowerB4 = 9 hold two of those values. The later run
     * attrLowerO4 … attrLowerX4 reaches 10.
     */
    public static final int attrLowerA4 = 0x00000008;
    public static final int attrLowerA6 = 0x00000000;
    public static final int attrLowerA7 = 0x00000008;
    /**
     * First of the lowercase suffix-8 names. In value order these come before the capitals, so
     * attrLowerA8 = 16 is smaller than attrA8 = 42 even though it is declared after it.
     */
    public static final int attrLowerA8 = 0x00000010;
    /**
     * Suffix 9 has two runs. attrLowerA9 = 70 … attrLowerD9 = 73 carry on the suffix-8 sequence,
     * while attrLowerF9 = 0 … attrLowerH9 = 2 start again from 0.
     */
    public static final int attrLowerA9 = 0x00000046;
    public static final int attrLowerB0 = 0x00000015;
    public static final int attrLowerB1 = 0x00000003;
    public static final int attrLowerB3 = 0x00000001;
    public static final int attrLowerB4 = 0x00000009;
    /**
     * Lowercase suffix-5 names form three runs that each start at 0: attrLowerB5 … attrLowerF5 (0
     * to 4), attrLowerQ5 … attrLowerU5 (0 to 4), and attrLowerW5 … attrLowerZ5 (0 to 3).
     */
    public static final int attrLowerB5 = 0x00000000;
    public static final int attrLowerB7 = 0x00000009;
    public static final int attrLowerB8 = 0x00000011;
    public static final int attrLowerB9 = 0x00000047;
    public static final int attrLowerC0 = 0x00000016;
    public static final int attrLowerC1 = 0x00000004;
    public static final int attrLowerC3 = 0x00000002;
    public static final int attrLowerC5 = 0x00000001;
    public static final int attrLowerC7 = 0x0000000a;
    public static final int attrLowerC8 = 0x00000012;
    public static final int attrLowerC9 = 0x00000048;
    public static final int attrLowerD0 = 0x00000017;
    public static final int attrLowerD1 = 0x00000005;
    public static final int attrLowerD3 = 0x00000003;
    public static final int attrLowerD4 = 0x00000000;
    public static final int attrLowerD5 = 0x00000002;
    public static final int attrLowerD7 = 0x0000000b;
    public static final int attrLowerD8 = 0x00000013;
    public static final int attrLowerD9 = 0x00000049;
    public static final int attrLowerE0 = 0x00000018;
    public static final int attrLowerE1 = 0x00000006;
    public static final int attrLowerE3 = 0x00000004;
    public static final int attrLowerE4 = 0x00000001;
    public static final int attrLowerE5 = 0x00000003;
    /**
     * Starts the run attrLowerE6 = 0 … attrLowerN6 = 9. The later run attrLowerQ6 … attrLowerU6
     * begins at 2 rather than 0, so attrLowerQ6 and attrLowerG6 are both 2.
     */
    public static final int attrLowerE6 = 0x00000000;
    public static final int attrLowerE7 = 0x0000000c;
    public static final int attrLowerE8 = 0x00000014;
    public static final int attrLowerF0 = 0x00000019;
    public static final int attrLowerF1 = 0x00000007;
    public static final int attrLowerF3 = 0x00000005;
    public static final int attrLowerF4 = 0x00000002;
    public static final int attrLowerF5 = 0x00000004;
    public static final int attrLowerF6 = 0x00000001;
    public static final int attrLowerF7 = 0x0000000d;
    public static final int attrLowerF8 = 0x00000015;
    public static final int attrLowerF9 = 0x00000000;
    public static final int attrLowerG0 = 0x0000001a;
    public static final int attrLowerG1 = 0x00000008;
    public static final int attrLowerG3 = 0x00000006;
    public static final int attrLowerG4 = 0x00000003;
    public static final int attrLowerG6 = 0x00000002;
    public static final int attrLowerG7 = 0x0000000e;
    public static final int attrLowerG8 = 0x00000016;
    public static final int attrLowerG9 = 0x00000001;
    public static final int attrLowerH1 = 0x00000009;
    public static final int attrLowerH4 = 0x00000004;
    public static final int attrLowerH6 = 0x00000003;
    public static final int attrLowerH7 = 0x0000000f;
    public static final int attrLowerH8 = 0x00000017;
    public static final int attrLowerH9 = 0x00000002;
    public static final int attrLowerI0 = 0x00000001;
    public static final int attrLowerI1 = 0x0000000a;
    public static final int attrLowerI3 = 0x00000000;
    public static final int attrLowerI4 = 0x00000005;
    public static final int attrLowerI6 = 0x00000004;
    public static final int attrLowerI7 = 0x00000010;
    public static final int attrLowerI8 = 0x00000018;
    public static final int attrLowerJ0 = 0x00000002;
    public static final int attrLowerJ1 = 0x0000000b;
    public static final int attrLowerJ3 = 0x00000001;
    public static final int attrLowerJ4 = 0x00000006;
    public static final int attrLowerJ6 = 0x00000005;
    public static final int attrLowerJ7 = 0x00000011;
    public static final int attrLowerJ8 = 0x00000019;
    public static final int attrLowerK0 = 0x00000003;
    public static final int attrLowerK1 = 0x0000000c;
    public static final int attrLowerK3 = 0x00000002;
    public static final int attrLowerK4 = 0x00000007;
    public static final int attrLowerK6 = 0x00000006;
    public static final int attrLowerK7 = 0x00000012;
    public static final int attrLowerK8 = 0x0000001a;
    /**
     * Lowercase names without a digit form two runs, attrLowerL = 0 … attrLowerT = 8 and
     * attrLowerW = 0 … attrLowerY = 2. The second run repeats the values of attrLowerL, attrLowerM
     * and attrLowerN.
     */
    public static final int attrLowerL = 0x00000000;
    public static final int attrLowerL0 = 0x00000004;
    public static final int attrLowerL1 = 0x0000000d;
    public static final int attrLowerL3 = 0x00000003;
    public static final int attrLowerL4 = 0x0000000b;
    public static final int attrLowerL6 = 0x00000007;
    public static final int attrLowerL7 = 0x00000013;
    public static final int attrLowerL8 = 0x0000001b;
    public static final int attrLowerM = 0x00000001;
    public static final int attrLowerM0 = 0x00000005;
    public static final int attrLowerM1 = 0x0000000e;
    public static final int attrLowerM3 = 0x00000004;
    public static final int attrLowerM4 = 0x0000000c;
    public static final int attrLowerM6 = 0x00000008;
    public static final int attrLowerM7 = 0x00000014;
    public static final int attrLowerM8 = 0x0000001c;
    public static final int attrLowerN = 0x00000002;
    public static final int attrLowerN0 = 0x00000006;
    public static final int attrLowerN1 = 0x0000000f;
    public static final int attrLowerN3 = 0x00000005;
    public static final int attrLowerN6 = 0x00000009;
    public static final int attrLowerN7 = 0x00000015;
    public static final int attrLowerN8 = 0x0000001d;
    public static final int attrLowerO = 0x00000003;
    public static final int attrLowerO0 = 0x00000007;
    public static final int attrLowerO1 = 0x00000010;
    public static final int attrLowerO2 = 0x00000000;
    public static final int attrLowerO3 = 0x00000006;
    public static final int attrLowerO4 = 0x00000000;
    public static final int attrLowerO7 = 0x00000016;
    public static final int attrLowerO8 = 0x0000001e;
    public static final int attrLowerP = 0x00000004;
    public static final int attrLowerP0 = 0x00000008;
    public static final int attrLowerP1 = 0x00000011;
    public static final int attrLowerP2 = 0x00000001;
    public static final int attrLowerP3 = 0x00000007;
    public static final int attrLowerP4 = 0x00000001;
    public static final int attrLowerP7 = 0x00000017;
    public static final int attrLowerP8 = 0x0000001f;
    public static final int attrLowerQ = 0x00000005;
    public static final int attrLowerQ1 = 0x00000012;
    public static final int attrLowerQ3 = 0x00000008;
    public static final int attrLowerQ4 = 0x00000002;
    public static final int attrLowerQ5 = 0x00000000;
    public static final int attrLowerQ6 = 0x00000002;
    public static final int attrLowerQ7 = 0x00000018;
    public static final int attrLowerQ8 = 0x00000020;
    public static final int attrLowerR = 0x00000006;
    public static final int attrLowerR1 = 0x00000013;
    public static final int attrLowerR3 = 0x00000009;
    public static final int attrLowerR4 = 0x00000003;
    public static final int attrLowerR5 = 0x00000001;
    public static final int attrLowerR6 = 0x00000003;
    public static final int attrLowerR7 = 0x00000019;
    public static final int attrLowerR8 = 0x00000021;
    public static final int attrLowerS = 0x00000007;
    public static final int attrLowerS0 = 0x00000000;
    public static final int attrLowerS1 = 0x00000014;
    public static final int attrLowerS2 = 0x00000000;
    public static final int attrLowerS3 = 0x0000000a;
    public static final int attrLowerS4 = 0x00000004;
    public static final int attrLowerS5 = 0x00000002;
    public static final int attrLowerS6 = 0x00000004;
    public static final int attrLowerS7 = 0x0000001a;
    public static final int attrLowerS8 = 0x00000022;
    public static final int attrLowerT = 0x00000008;
    public static final int attrLowerT0 = 0x00000001;
    public static final int attrLowerT1 = 0x00000015;
    public static final int attrLowerT3 = 0x0000000b;
    /**
     * 6 after attrLowerS4 = 4: this run skips 5, then climbs by one to attrLowerX4 = 10.
     */
    public static final int attrLowerT4 = 0x00000006;
    public static final int attrLowerT5 = 0x00000003;
    public static final int attrLowerT6 = 0x00000005;
    public static final int attrLowerT8 = 0x00000023;
    public static final int attrLowerU0 = 0x00000002;
    public static final int attrLowerU1 = 0x00000016;
    public static final int attrLowerU3 = 0x0000000c;
    public static final int attrLowerU4 = 0x00000007;
    public static final int attrLowerU5 = 0x00000004;
    public static final int attrLowerU6 = 0x00000006;
    /**
     * Restarts lowercase suffix 7 at 0, after the run attrLowerA7 = 8 … attrLowerS7 = 26.
     * attrLowerU7 … attrLowerZ7 then give 0 to 5.
     */
    public static final int attrLowerU7 = 0x00000000;
    public static final int attrLowerU8 = 0x00000024;
    public static final int attrLowerV1 = 0x00000017;
    public static final int attrLowerV3 = 0x0000000d;
    public static final int attrLowerV4 = 0x00000008;
    public static final int attrLowerV7 = 0x00000001;
    public static final int attrLowerV8 = 0x00000025;
    public static final int attrLowerW = 0x00000000;
    public static final int attrLowerW0 = 0x00000000;
    public static final int attrLowerW1 = 0x00000018;
    public static final int attrLowerW3 = 0x0000000e;
    public static final int attrLowerW4 = 0x00000009;
    public static final int attrLowerW5 = 0x00000000;
    public static final int attrLowerW7 = 0x00000002;
    public static final int attrLowerW8 = 0x00000026;
    public static final int attrLowerX = 0x00000001;
    public static final int attrLowerX0 = 0x00000001;
    public static final int attrLowerX1 = 0x00000019;
    public static final int attrLowerX2 = 0x00000000;
    public static final int attrLowerX3 = 0x0000000f;
    public static final int attrLowerX4 = 0x0000000a;
    public static final int attrLowerX5 = 0x00000001;
    public static final int attrLowerX7 = 0x00000003;
    public static final int attrLowerX8 = 0x00000027;
    public static final int attrLowerY = 0x00000002;
    public static final int attrLowerY0 = 0x00000002;
    public static final int attrLowerY1 = 0x0000001a;
    public static final int attrLowerY2 = 0x00000001;
    public static final int attrLowerY3 = 0x00000010;
    public static final int attrLowerY5 = 0x00000002;
    public static final int attrLowerY6 = 0x00000000;
    public static final int attrLowerY7 = 0x00000004;
    public static final int attrLowerY8 = 0x00000028;
    public static final int attrLowerZ0 = 0x00000003;
    public static final int attrLowerZ1 = 0x0000001b;
    public static final int attrLowerZ2 = 0x00000002;
    /**
     * 19 after attrLowerY3 = 16. The run from attrLowerI3 = 0 skips 17 and 18 before this last
     * entry.
     */
    public static final int attrLowerZ3 = 0x00000013;
    public static final int attrLowerZ5 = 0x00000003;
    public static final int attrLowerZ6 = 0x00000001;
    public static final int attrLowerZ7 = 0x00000005;
    /**
     * 41, one below attrA8 = 42, which joins the lowercase and capital suffix-8 runs into one
     * sequence.
     */
    public static final int attrLowerZ8 = 0x00000029;
    /**
     * First of the int[] tables. These are not compile-time constants: the static initializer
     * builds each array, so the first read of any array field initializes this class, while
     * reading a scalar constant does not. This array holds 29 entries, from upper-band 2130968667
     * to 2130969945 in ascending order. Its valid indexes are 0 to 28, and index 29 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableLowerA = { 2130968667, 2130968674,
            2130968675, 2130968924, 2130968925, 2130968926, 2130968927,
            2130968928, 2130968929, 2130968970, 2130969006, 2130969007,
            2130969041, 2130969183, 2130969191, 2130969198, 2130969199,
            2130969203, 2130969224, 2130969248, 2130969383, 2130969544,
            2130969622, 2130969642, 2130969643, 2130969785, 2130969789,
            2130969931, 2130969945 };
    /**
     * A one-entry array in the lower band. 16842931 is also the first entry of styleableLowerI2,
     * styleableN2 and styleableN5.
     */
    public static final int[] styleableLowerB = { 16842931 };
    public static final int[] styleableLowerC = { 16843071 };
    /**
     * Empty array: its length is 0, so a loop over it runs zero times and any index read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableLowerD = {};
    /**
     * Six entries, five of which also appear in styleableLowerA; 2130968839 is the one that does
     * not. The shared values sit at different indexes in the two arrays. For example, 2130969789
     * is index 4 here but index 26 in styleableLowerA, so an index into one array cannot be reused
     * for the other.
     */
    public static final int[] styleableLowerE = { 2130968667, 2130968674,
            2130968839, 2130969183, 2130969789, 2130969945 };
    public static final int[] styleableLowerF = { 2130969074, 2130969230 };
    /**
     * Begins with one lower-band entry followed by seven upper-band entries, all ascending, a
     * layout that many arrays here share.
     */
    public static final int[] styleableLowerG = { 16842994, 2130968743,
            2130968746, 2130969368, 2130969369, 2130969539, 2130969721,
            2130969729 };
    /**
     * Its six entries match styleableK6 value for value, yet the two fields are separate array
     * objects. styleableLowerH == styleableK6 is false, while java.util.Arrays.equals on them
     * returns true.
     */
    public static final int[] styleableLowerH = { 16843036, 16843156, 16843157,
            16843158, 16843532, 16843533 };
    /**
     * 16843161 sits at index 1 here. It is index 0 of styleableLowerJ and the only entry of
     * styleableL6, so the same value has a different position in each array.
     */
    public static final int[] styleableLowerI = { 16842960, 16843161 };
    public static final int[] styleableLowerJ = { 16843161, 16843849, 16843850,
            16843851 };
    /**
     * Nine entries: three in the lower band, then six in the upper band. 2130969041, at index 3,
     * recurs across many tables, including styleableLowerA, styleableLowerQ0 and styleableLowerL2,
     * and it is the only entry of styleableLowerL2.
     */
    public static final int[] styleableLowerK = { 16842964, 16843919, 16844096,
            2130969041, 2130969075, 2130969357, 2130969358, 2130969359,
            2130969775 };
    public static final int[] styleableLowerU = { 2130969766, 2130969767,
            2130969771, 2130969772 };
    public static final int[] styleableLowerV = { 2130969353, 2130969354,
            2130969355 };
    /**
     * The second zero-length array. It is a different object from styleableLowerD, so == between
     * them is false even though both have length 0.
     */
    public static final int[] styleableLowerZ = {};
    public static final int[] styleableA = { 16843033, 2130969753, 2130969928,
            2130969929 };
    public static final int[] styleableB = { 16843074, 2130969922, 2130969923,
            2130969924 };
    /**
     * 16842804 opens this array and also styleableD, styleableY0, styleableS4, styleableLowerB6,
     * styleableLowerC6, styleableLowerE9 and styleableLowerJ9. Here it is followed only by
     * lower-band values.
     */
    public static final int[] styleableC = { 16842804, 16843117, 16843118,
            16843119, 16843120, 16843666, 16843667 };
    public static final int[] styleableD = { 16842804, 2130968660, 2130968661,
            2130968662, 2130968663, 2130968664, 2130969019, 2130969020,
            2130969021, 2130969022, 2130969024, 2130969025, 2130969026,
            2130969027, 2130969045, 2130969110, 2130969146, 2130969156,
            2130969277, 2130969361, 2130969840, 2130969895 };
    /**
     * Two lower-band entries come first, followed by long upper-band stretches, several of them
     * consecutive. 2130968588 through 2130968600 run without a gap, 2130968601 is left out, and
     * the list ends with the unbroken stretch 2130970016 to 2130970025.
     */
    public static final int[] styleableE = { 16842839, 16842926, 2130968588,
            2130968589, 2130968590, 2130968591, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
            2130968615, 2130968616, 2130968617, 2130968618, 2130968619,
            2130968620, 2130968626, 2130968630, 2130968631, 2130968632,
            2130968633, 2130968657, 2130968715, 2130968735, 2130968736,
            2130968737, 2130968738, 2130968739, 2130968748, 2130968749,
            2130968785, 2130968796, 2130968852, 2130968853, 2130968854,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968884,
            2130968886, 2130968908, 2130968939, 2130968997, 2130969002,
            2130969003, 2130969009, 2130969014, 2130969032, 2130969033,
            2130969037, 2130969038, 2130969040, 2130969198, 2130969217,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
            2130969376, 2130969377, 2130969378, 2130969577, 2130969578,
            2130969579, 2130969621, 2130969623, 2130969650, 2130969652,
            2130969653, 2130969654, 2130969687, 2130969692, 2130969694,
            2130969695, 2130969740, 2130969741, 2130969802, 2130969863,
            2130969865, 2130969866, 2130969867, 2130969869, 2130969870,
            2130969871, 2130969872, 2130969883, 2130969884, 2130969948,
            2130969949, 2130969951, 2130969952, 2130970001, 2130970016,
            2130970017, 2130970018, 2130970019, 2130970020, 2130970021,
            2130970022, 2130970023, 2130970024, 2130970025 };
    /**
     * Holds only upper-band values. Most of them are consecutive, from 2130968678 to 2130968694,
     * with 2130968683 absent.
     */
    public static final int[] styleableF = { 2130968655, 2130968668, 2130968678,
            2130968679, 2130968680, 2130968681, 2130968682, 2130968684,
            2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968694,
            2130969200, 2130969201, 2130969276, 2130969468, 2130969472,
            2130969553, 2130969556, 2130969999, 2130970000 };
    public static final int[] styleableLowerH0 = { 16843065, 2130969188,
            2130969225, 2130969483, 2130969713, 2130969715, 2130969960,
            2130969963, 2130969968 };
    public static final int[] styleableLowerQ0 = { 2130968628, 2130968676,
            2130969041, 2130969093, 2130969094, 2130969095, 2130969096,
            2130969097, 2130969098, 2130969099, 2130969192, 2130969477,
            2130969543, 2130969569, 2130969571, 2130969572, 2130969665 };
    public static final int[] styleableLowerR0 = { 16843072, 2130968914,
            2130969242, 2130969699, 2130969707 };
    /**
     * Shares seven entries with styleableF2: 2130969415, 2130969416, 2130969417, 2130969569,
     * 2130969571, 2130969572 and 2130969576. styleableF2 also includes 2130969574, which this
     * array lacks.
     */
    public static final int[] styleableLowerV0 = { 16843039, 16843040,
            16843840, 2130968676, 2130968701, 2130968702, 2130968703,
            2130968704, 2130968705, 2130968707, 2130968708, 2130968709,
            2130968710, 2130969164, 2130969415, 2130969416, 2130969417,
            2130969569, 2130969571, 2130969572, 2130969576, 2130969699,
            2130969707, 2130969712 };
    public static final int[] styleableT0 = { 2130968637 };
    public static final int[] styleableU0 = { 2130969649, 2130969710 };
    /**
     * Opens with 16843071, the only entry of styleableLowerC, followed by 16843072. Its upper-band
     * values 2130968930, 2130968931, 2130968933, 2130968934 and 2130968936 are five of the seven
     * consecutive values listed in styleableLowerO6.
     */
    public static final int[] styleableV0 = { 16843071, 16843072, 2130968761,
            2130968762, 2130968763, 2130968765, 2130968766, 2130968767,
            2130968930, 2130968931, 2130968933, 2130968934, 2130968936 };
    public static final int[] styleableX0 = { 16843016, 2130968782, 2130968783,
            2130968784 };
    /**
     * Shares 16843237, 2130968788, 2130968793, 2130969668, 2130969699 and 2130969707 with
     * styleableLowerC4. Apart from 2130968788 and 2130968793, it does not include the stretch
     * 2130968790 to 2130968792 that styleableLowerC4 lists.
     */
    public static final int[] styleableY0 = { 16842804, 16842901, 16842904,
            16842923, 16843039, 16843087, 16843237, 2130968788, 2130968789,
            2130968793, 2130968794, 2130968797, 2130968798, 2130968799,
            2130968801, 2130968802, 2130968803, 2130968804, 2130968805,
            2130968806, 2130968807, 2130968812, 2130968813, 2130968814,
            2130968816, 2130968832, 2130968833, 2130968834, 2130968835,
            2130968836, 2130968837, 2130968838, 2130969059, 2130969189,
            2130969204, 2130969209, 2130969668, 2130969699, 2130969707,
            2130969717, 2130969885, 2130969900 };
    public static final int[] styleableN1 = { 2130968787, 2130968808,
            2130968809, 2130968810, 2130969696, 2130969730, 2130969732 };
    public static final int[] styleableO1 = { 2130969226, 2130969228,
            2130969229 };
    public static final int[] styleableS1 = { 2130968828, 2130968831 };
    public static final int[] styleableV1 = { 2130968829, 2130969446,
            2130969697 };
    public static final int[] styleableZ1 = { 2130968843, 2130968844,
            2130968845, 2130968937, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969092, 2130969158, 2130969471, 2130969681, 2130969683,
            2130969776, 2130969931, 2130969933, 2130969934, 2130969941,
            2130969944, 2130969947 };
    public static final int[] styleableLowerA2 = { 2130969291, 2130969292 };
    public static final int[] styleableLowerB2 = { 16843173, 16843551,
            16844359, 2130968638, 2130969272 };
    public static final int[] styleableLowerC2 = { 16843015, 2130968740,
            2130968751, 2130968752 };
    /**
     * Contains the lower-band run 16843551 to 16843560, ten consecutive values. The whole run
     * recurs in styleableLowerG2 and styleableG2. styleableH2 and styleableJ2 keep 16843551 but
     * skip 16843552 and 16843553, and styleableLowerK9 starts the run at 16843552.
     */
    public static final int[] styleableLowerD2 = { 16842948, 16842960,
            16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968643, 2130968646, 2130968696, 2130968697,
            2130968698, 2130968780, 2130968919, 2130968920, 2130969018,
            2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969137, 2130969138, 2130969140, 2130969141,
            2130969142, 2130969143, 2130969144, 2130969179, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
            2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969351,
            2130969356, 2130969533, 2130969534, 2130969585, 2130969593,
            2130969614, 2130969644, 2130969645, 2130969646, 2130969971,
            2130969973, 2130969975, 2130970006 };
    /**
     * Shares with styleableLowerD2 the run 2130969126 to 2130969138 and the longer run 2130969293
     * to 2130969338, both followed by 2130969340. It adds values that styleableLowerD2 lacks, such
     * as 2130968820 to 2130968824 and 2130969285.
     */
    public static final int[] styleableLowerE2 = { 16842948, 16842965,
            16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700,
            16843701, 16843702, 16843840, 16844091, 16844092, 2130968696,
            2130968697, 2130968698, 2130968780, 2130968820, 2130968821,
            2130968822, 2130968823, 2130968824, 2130968916, 2130968919,
            2130968920, 2130969126, 2130969127, 2130969128, 2130969129,
            2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
            2130969135, 2130969136, 2130969137, 2130969138, 2130969140,
            2130969141, 2130969142, 2130969143, 2130969144, 2130969179,
            2130969285, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
            2130969348, 2130969351, 2130969352, 2130969356 };
    public static final int[] styleableLowerF2 = { 2130968922, 2130969598 };
    /**
     * Closely follows styleableLowerD2. It leaves 2130969311 and 2130969334 out of the 2130969293
     * to 2130969348 stretch and adds 16843189, 16843190 and 2130969764, among others, so the two
     * arrays do not line up index for index.
     */
    public static final int[] styleableLowerG2 = { 16842948, 16842960,
            16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
            16843190, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968643, 2130968646, 2130968696,
            2130968697, 2130968698, 2130968780, 2130968915, 2130968919,
            2130968920, 2130968994, 2130969018, 2130969126, 2130969127,
            2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
            2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
            2130969138, 2130969140, 2130969141, 2130969142, 2130969143,
            2130969144, 2130969179, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969351, 2130969356, 2130969533, 2130969534, 2130969585,
            2130969593, 2130969614, 2130969646, 2130969764, 2130969973,
            2130969975 };
    public static final int[] styleableLowerH2 = { 2130969271, 2130969774 };
    public static final int[] styleableLowerI2 = { 16842931, 2130969288,
            2130969289, 2130969290, 2130969339, 2130969349, 2130969350 };
    /**
     * Eleven entries. The run 2130968964 to 2130968973 skips 2130968970, which appears instead in
     * styleableLowerA at index 9.
     */
    public static final int[] styleableLowerJ2 = { 2130968654, 2130968964,
            2130968965, 2130968966, 2130968967, 2130968968, 2130968969,
            2130968971, 2130968972, 2130968973, 2130969479 };
    public static final int[] styleableLowerK2 = { 2130968652, 2130968653,
            2130968695, 2130968851, 2130969023, 2130969163, 2130969739,
            2130969906 };
    /**
     * A single entry, 2130969041, a value that also appears in many of the larger arrays.
     */
    public static final int[] styleableLowerL2 = { 2130969041 };
    public static final int[] styleableLowerM2 = { 2130968842, 2130969041,
            2130969085, 2130969086, 2130969189, 2130969717, 2130969722 };
    public static final int[] styleableLowerN2 = { 2130968699, 2130968700 };
    public static final int[] styleableLowerQ2 = { 16842766, 2130968676,
            2130968677, 2130968714, 2130969041, 2130969059, 2130969100,
            2130969101, 2130969189, 2130969202, 2130969470, 2130969640,
            2130969668, 2130969699, 2130969707, 2130969717, 2130969992 };
    /**
     * Its only entry equals index 0 of styleableLowerN2, which adds 2130968700 as index 1.
     */
    public static final int[] styleableLowerR2 = { 2130968699 };
    public static final int[] styleableLowerT2 = { 2130969259, 2130969362 };
    public static final int[] styleableLowerU2 = { 2130969147, 2130969148,
            2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154 };
    public static final int[] styleableLowerV2 = { 16844082, 16844083,
            16844095, 16844143, 16844144, 2130969145, 2130969155, 2130969156,
            2130969157, 2130969980 };
    public static final int[] styleableLowerW2 = { 16843017, 16843264,
            2130969160 };
    public static final int[] styleableA2 = { 16842755, 16842960, 16842961 };
    /**
     * The same as styleableA2 without its middle entry 16842960. As a result, 16842961 is index 2
     * in styleableA2 but index 1 here.
     */
    public static final int[] styleableB2 = { 16842755, 16842961 };
    public static final int[] styleableC2 = { 16843165, 16843166, 16843169,
            16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051 };
    public static final int[] styleableD2 = { 16843173, 16844052 };
    public static final int[] styleableE2 = { 2130968640, 2130968711,
            2130968733, 2130968938, 2130968959, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969567, 2130969670, 2130969671,
            2130969673, 2130970008 };
    public static final int[] styleableF2 = { 2130969415, 2130969416,
            2130969417, 2130969569, 2130969571, 2130969572, 2130969574,
            2130969576 };
    public static final int[] styleableG2 = { 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968963, 2130969162, 2130969533,
            2130969535, 2130969971, 2130969973, 2130969975 };
    /**
     * styleableH2 and styleableJ2 agree on their first sixteen entries. H2 then lists 2130970010
     * to 2130970014, while J2 lists 2130970009 to 2130970013. So 2130970010 is index 16 here but
     * index 17 in styleableJ2.
     */
    public static final int[] styleableH2 = { 16843551, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968963, 2130969162, 2130969533, 2130969535,
            2130969973, 2130969975, 2130970010, 2130970011, 2130970012,
            2130970013, 2130970014 };
    public static final int[] styleableI2 = { 2130968963, 2130969018,
            2130969162, 2130969269, 2130969535, 2130969585, 2130969587,
            2130969588, 2130969589, 2130969590, 2130969733, 2130969973 };
    public static final int[] styleableJ2 = { 16843551, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968963, 2130969162, 2130969533, 2130969535,
            2130969973, 2130969975, 2130970009, 2130970010, 2130970011,
            2130970012, 2130970013 };
    public static final int[] styleableK2 = { 2130969162, 2130969535,
            2130969536, 2130969537, 2130969557, 2130969559, 2130969560,
            2130969977, 2130969978, 2130969979, 2130970003, 2130970004,
            2130970005 };
    /**
     * Runs from nine lower-band values into a long upper-band stretch from 2130969293 that omits
     * 2130969327 and 2130969339. It closes with 2130969469, 2130969474, 2130969482 and 2130969486.
     */
    public static final int[] styleableL2 = { 16842948, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968696, 2130968697, 2130968698, 2130968780, 2130968919,
            2130968920, 2130969179, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
            2130969348, 2130969351, 2130969356, 2130969469, 2130969474,
            2130969482, 2130969486 };
    public static final int[] styleableM2 = { 16842927, 16842948, 16843046,
            16843047, 16843048, 2130969007, 2130969012, 2130969475, 2130969716 };
    public static final int[] styleableN2 = { 16842931, 16842996, 16842997,
            16843137 };
    public static final int[] styleableO2 = { 2130969223, 2130969227 };
    public static final int[] styleableR2 = { 16843436, 16843437 };
    public static final int[] styleableS2 = { 2130968669, 2130968670,
            2130968671, 2130968672, 2130968676 };
    public static final int[] styleableY2 = { 2130969418, 2130969419,
            2130969420, 2130969421, 2130969422, 2130969423 };
    public static final int[] styleableZ2 = { 16843296, 16843916, 2130969031,
            2130969725, 2130969726, 2130969727, 2130969728 };
    public static final int[] styleableLowerH3 = { 16842964, 16843191,
            16843192, 16843193, 16843194, 16843237, 2130968676, 2130968677,
            2130968947, 2130969041, 2130969203, 2130969205, 2130969206,
            2130969207, 2130969210, 2130969211, 2130969668, 2130969699,
            2130969707, 2130969777, 2130969778, 2130969946 };
    public static final int[] styleableC3 = { 16842766, 2130968786, 2130969696,
            2130969732 };
    /**
     * Holds 2130970032, the largest entry in any array here. That value lies 16,513,615 below
     * Integer.MAX_VALUE, since 2147483647 − 2130970032 = 16513615, so int arithmetic that adds at
     * least that much to it wraps to a negative number.
     */
    public static final int[] styleableH3 = { 16843277, 2130968676, 2130968976,
            2130968977, 2130968978, 2130968979, 2130969550, 2130969651,
            2130970030, 2130970031, 2130970032 };
    public static final int[] styleableR3 = { 16843191, 16843192, 16843193,
            16843194, 2130969240, 2130969252, 2130969253, 2130969260,
            2130969261, 2130969266 };
    public static final int[] styleableLowerC4 = { 16843237, 2130968764,
            2130968788, 2130968790, 2130968791, 2130968792, 2130968793,
            2130969668, 2130969699, 2130969707, 2130969768, 2130969777,
            2130969778 };
    public static final int[] styleableLowerN4 = { 16843015, 2130968740,
            2130968742, 2130968744, 2130968745, 2130968751, 2130968779,
            2130968795, 2130969063, 2130969070, 2130969995 };
    public static final int[] styleableLowerY4 = { 2130969769, 2130969770 };
    public static final int[] styleableLowerZ4 = { 2130969008, 2130969010,
            2130969011, 2130969013, 2130969278 };
    public static final int[] styleableA4 = { 2130968751, 2130969995 };
    /**
     * Holds only the pair 2130969699 and 2130969707. That pair also appears together, in the same
     * order, in styleableLowerR0, styleableLowerV0, styleableY0, styleableLowerQ2, styleableM5,
     * styleableN5 and others.
     */
    public static final int[] styleableD4 = { 2130969699, 2130969707 };
    public static final int[] styleableG4 = { 2130969909, 2130969910,
            2130969911, 2130969912, 2130969964, 2130969965, 2130969966 };
    public static final int[] styleableO4 = { 16843958, 16844159, 2130969361 };
    /**
     * Shares its last two entries, 16844159 and 2130969361, with styleableO4 and differs only at
     * index 0: 16842804 here, 16843958 there.
     */
    public static final int[] styleableS4 = { 16842804, 16844159, 2130969361 };
    public static final int[] styleableW4 = { 2130968676, 2130968830,
            2130969270 };
    public static final int[] styleableLowerA5 = { 2130969384, 2130969386,
            2130969543, 2130969786, 2130969932 };
    public static final int[] styleableLowerG5 = { 16842766, 16842960,
            16843156, 16843230, 16843231, 16843232 };
    /**
     * Twenty-three entries. They include five of the six entries of styleableLowerG5, but not
     * 16843232; 16843233 appears instead. Code indexing the two arrays therefore cannot assume
     * matching positions.
     */
    public static final int[] styleableLowerH5 = { 16842754, 16842766,
            16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375,
            2130968601, 2130968621, 2130968623, 2130968639,
            2130968923, 2130969210, 2130969211, 2130969555,
            2130969714, 2130969954 };
    public static final int[] styleableLowerI5 = { 16842926, 16843052,
            16843053, 16843054, 16843055, 16843056, 16843057, 2130969639,
            2130969779 };
    public static final int[] styleableLowerJ5 = { 2130969487, 2130969488,
            2130969489, 2130969490, 2130969491, 2130969492 };
    public static final int[] styleableLowerK5 = { 2130968643, 2130968646,
            2130969018, 2130969532, 2130969534, 2130969585, 2130969644,
            2130969645, 2130969646, 2130969973 };
    public static final int[] styleableLowerL5 = { 2130969558, 2130969561 };
    public static final int[] styleableLowerM5 = { 2130968649, 2130968960,
            2130969285, 2130969493, 2130969533, 2130969718 };
    public static final int[] styleableLowerN5 = { 2130968980, 2130969286 };
    public static final int[] styleableLowerO5 = { 2130969837, 2130969838,
            2130969839 };
    public static final int[] styleableLowerP5 = { 16843093, 16843097,
            16843173, 2130969414, 2130969699 };
    public static final int[] styleableLowerV5 = { 2130968624, 2130968676,
            2130969041, 2130969238, 2130969239, 2130969244, 2130969245,
            2130969249, 2130969250, 2130969251, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969275, 2130969476 };
    public static final int[] styleableM5 = { 2130969182, 2130969247,
            2130969478, 2130969569, 2130969574, 2130969576, 2130969699,
            2130969707 };
    public static final int[] styleableN5 = { 16842931, 16842964, 16842973,
            16843039, 2130968717, 2130969010, 2130969011, 2130969029,
            2130969041, 2130969182, 2130969239, 2130969241, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969262, 2130969264, 2130969266, 2130969267,
            2130969476, 2130969699, 2130969707, 2130969780, 2130969781,
            2130969782, 2130969783, 2130969955 };
    public static final int[] styleableO5 = { 2130968827, 2130969835 };
    public static final int[] styleableP5 = { 2130968656, 2130969015,
            2130969016, 2130969017, 2130969360, 2130969465, 2130969473,
            2130969538, 2130969548, 2130969563, 2130969669, 2130969748,
            2130969749, 2130969750, 2130969751, 2130969752, 2130969956,
            2130969957, 2130969958 };
    public static final int[] styleableQ5 = { 16843126, 16843465, 2130969566 };
    public static final int[] styleableR5 = { 2130969765 };
    public static final int[] styleableS5 = { 16842972, 16843551, 2130969327,
            2130969533, 2130970006 };
    public static final int[] styleableT5 = { 2130969446 };
    public static final int[] styleableV5 = { 2130969484, 2130969998 };
    public static final int[] styleableW5 = { 2130969568, 2130969575 };
    public static final int[] styleableX5 = { 16842948, 16842987, 16842993,
            2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969287, 2130969667, 2130969738, 2130969754 };
    public static final int[] styleableY5 = { 2130969232 };
    public static final int[] styleableZ5 = { 2130968706 };
    public static final int[] styleableLowerB6 = { 16842804, 16843087,
            16843088, 2130968676, 2130968981, 2130968988, 2130969041,
            2130969159, 2130969190, 2130969543, 2130969777, 2130969778,
            2130969930 };
    public static final int[] styleableLowerC6 = { 16842804, 16842970,
            16843039, 16843087, 16843088, 16843296, 16843364, 2130968644,
            2130968645, 2130968659, 2130968666, 2130968676, 2130968832,
            2130968913, 2130968983, 2130969166, 2130969182, 2130969190,
            2130969212, 2130969284, 2130969647, 2130969648, 2130969684,
            2130969685, 2130969686, 2130969784, 2130969793, 2130969994,
            2130970007 };
    /**
     * Ten entries from 2130968942 to 2130968952, with 2130968947 absent. That value appears
     * instead in styleableLowerH3.
     */
    public static final int[] styleableLowerD6 = { 2130968942, 2130968943,
            2130968944, 2130968945, 2130968946, 2130968948, 2130968949,
            2130968950, 2130968951, 2130968952 };
    /**
     * Opens with the seven consecutive values 2130968930 to 2130968936 and ends with four values
     * that are common in other arrays: 2130969699, 2130969707, 2130969777 and 2130969778.
     */
    public static final int[] styleableLowerO6 = { 2130968930, 2130968931,
            2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
            2130969699, 2130969707, 2130969777, 2130969778 };
    public static final int[] styleableLowerP6 = { 16843039, 16843040,
            16843840, 2130968676, 2130968701, 2130968941, 2130969699,
            2130969707 };
    public static final int[] styleableLowerV6 = { 16842766, 16842788,
            16843078, 16843486, 16843487, 2130969180, 2130969181, 2130969273,
            2130969274, 2130969485, 2130969907, 2130969908, 2130969913,
            2130969914, 2130969915, 2130969919, 2130969920, 2130969921,
            2130969925, 2130969926, 2130969927, 2130969960, 2130969961,
            2130969962, 2130969967 };
    public static final int[] styleableLowerW6 = { 2130969735, 2130969736,
            2130969737 };
    public static final int[] styleableLowerX6 = { 16843039, 2130968622,
            2130968647, 2130968673, 2130968676, 2130968677, 2130969041,
            2130969466, 2130969699, 2130969707 };
    public static final int[] styleableI6 = { 16842930, 16843126, 16843131,
            16843362, 2130969622 };
    public static final int[] styleableJ6 = { 16842960, 2130968921 };
    /**
     * Identical in content to styleableLowerH, but a separate array object, so writing an element
     * of one leaves the other unchanged.
     */
    public static final int[] styleableK6 = { 16843036, 16843156, 16843157,
            16843158, 16843532, 16843533 };
    public static final int[] styleableL6 = { 16843161 };
    public static final int[] styleableM6 = { 2130968989 };
    public static final int[] styleableN6 = { 16843044, 16843045, 16843074,
            2130969720, 2130969747, 2130969798, 2130969799, 2130969803,
            2130969916, 2130969917, 2130969918, 2130969959, 2130969969,
            2130969970 };
    public static final int[] styleableO6 = { 2130969995 };
    public static final int[] styleableQ6 = { 16842754, 16842994, 16843087 };
    /**
     * Twenty-seven entries from 2130969806 to 2130969834. They skip 2130969828 and 2130969831, so
     * 2130969829 sits at index 22 rather than the 23 a gapless run would give.
     */
    public static final int[] styleableR6 = { 2130969806, 2130969807,
            2130969808, 2130969809, 2130969810, 2130969811, 2130969812,
            2130969813, 2130969814, 2130969815, 2130969816, 2130969817,
            2130969818, 2130969819, 2130969820, 2130969821, 2130969822,
            2130969823, 2130969824, 2130969825, 2130969826, 2130969827,
            2130969829, 2130969830, 2130969832, 2130969833, 2130969834 };
    /**
     * Begins with the lower-band values 16842901 to 16842907, leaving out 16842905. Its last four
     * entries, 2130969146, 2130969156, 2130969840 and 2130969895, also close styleableD.
     */
    public static final int[] styleableLowerT7 = { 16842901, 16842902,
            16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969146, 2130969156,
            2130969840, 2130969895 };
    public static final int[] styleableH7 = { 2130969890 };
    public static final int[] styleableJ7 = { 16842766, 16842906, 16843039,
            16843071, 16843088, 16843095, 16843098, 2130968722, 2130968723,
            2130968724, 2130968725, 2130968726, 2130968727, 2130968728,
            2130968729, 2130968730, 2130968731, 2130968732, 2130968953,
            2130968954, 2130968955, 2130968956, 2130968957, 2130968958,
            2130968961, 2130968962, 2130969049, 2130969050, 2130969051,
            2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
            2130969064, 2130969065, 2130969066, 2130969067, 2130969068,
            2130969069, 2130969071, 2130969072, 2130969076, 2130969184,
            2130969185, 2130969186, 2130969187, 2130969194, 2130969195,
            2130969196, 2130969197, 2130969580, 2130969581, 2130969582,
            2130969583, 2130969584, 2130969595, 2130969596, 2130969597,
            2130969636, 2130969637, 2130969638, 2130969699, 2130969707,
            2130969757, 2130969758, 2130969759, 2130969760, 2130969761,
            2130969762, 2130969763, 2130969790, 2130969791, 2130969792 };
    public static final int[] styleableLowerE9 = { 16842804, 2130969057,
            2130969058 };
    /**
     * Repeats several entries of styleableLowerA, namely 2130968924 to 2130968929, 2130969383,
     * 2130969622, 2130969785 and 2130969931, at different indexes and alongside values that
     * styleableLowerA lacks.
     */
    public static final int[] styleableLowerI9 = { 16842927, 16843072,
            2130968741, 2130968840, 2130968841, 2130968924, 2130968925,
            2130968926, 2130968927, 2130968928, 2130968929, 2130969383,
            2130969385, 2130969467, 2130969476, 2130969541, 2130969542,
            2130969622, 2130969785, 2130969787, 2130969788, 2130969931,
            2130969935, 2130969936, 2130969937, 2130969938, 2130969939,
            2130969940, 2130969942, 2130969943 };
    public static final int[] styleableLowerJ9 = { 16842804, 16842904,
            16842965, 16842998, 16843071, 16843072, 16843087, 2130968676 };
    public static final int[] styleableLowerK9 = { 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969971 };
    public static final int[] styleableLowerL9 = { 16842960, 2130968665,
            2130968917, 2130968918, 2130969035, 2130969286, 2130969530,
            2130969585, 2130969755, 2130969972, 2130969974 };
    public static final int[] styleableLowerM9 = { 2130968921, 2130969661,
            2130969662, 2130969663, 2130969664 };
    /**
     * Opens with 16842752, the smallest entry in any array here.
     */
    public static final int[] styleableLowerN9 = { 16842752, 16842970,
            2130969570, 2130969573, 2130969905 };
    public static final int[] styleableLowerO9 = { 16842964, 2130968676,
            2130968677 };
    public static final int[] styleableLowerP9 = { 16842948 };
    /**
     * The last table. 16842960 opens it and also appears in styleableLowerI, styleableA2,
     * styleableJ6, styleableLowerL9, styleableLowerG5 and several larger arrays.
     */
    public static final int[] styleableLowerQ9 = { 16842960, 16842994,
            16842995 };
}
