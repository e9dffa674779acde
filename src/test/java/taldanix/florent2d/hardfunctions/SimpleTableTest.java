/*
 * Exercises SimpleTable on 4-bit tables, mostly sin(x) on [0 PI/2[ built by sine(). The tests
 * cover codes against Math.sin, conversions at open and closed bounds, the error passes and their
 * stderr reports, the range checks, the debug dump and serialization. capture swaps System.out or
 * System.err for an in-memory stream and restores the old stream in a finally block, so a failing
 * assertion still leaves the console intact. FunctionTest reuses stderrOf from here.
 */
package taldanix.florent2d.hardfunctions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.junit.jupiter.api.Test;

/** The plain table: codes, reference values, error measures, reports and serialization. */
class SimpleTableTest {

    // sin(x) on [0 PI/2[: open input, closed output.
    static SimpleTable sine() throws Exception {
	// With a first argument of 0, exhaustiveCheck prints no per-code lines to stdout; the table
	// built with 1 in the exhaustive-check test does print them.
	return new SimpleTable(0, new FunctionSet().get(1), 4, 4);
    }

    static String capture(boolean err, Runnable r) {
	PrintStream old = err ? System.err : System.out;
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	// Autoflush makes every println land in bytes before they are read.
	PrintStream ps = new PrintStream(bytes, true);
	if (err) System.setErr(ps); else System.setOut(ps);
	try { r.run(); }
	finally { if (err) System.setErr(old); else System.setOut(old); }
	return bytes.toString();
    }

    static String stderrOf(Runnable r) { return capture(true, r); }

    @Test
    void tabulatesCorrectlyRoundedCodes() throws Exception {
	SimpleTable t = sine();
	assertEquals(16, t.inputRange);
	assertEquals(16, t.outputRange);
	// The open input [0 PI/2[ keeps scaling 1, so code i is x = i*PI/32. The closed output gets
	// 15/16, so real y becomes code y*15 and the top code 15 reaches 1.0.
	assertEquals(1.0, t.inputScaling);
	assertEquals(15.0/16, t.outputScaling);
	// 1/30 is half of 1/15, the real distance between neighbouring output codes.
	assertEquals(1.0/30, t.epsilonT, 1e-15);
	// A closed input bound gives 15/16, and an open output bound gives 1.0.
	assertEquals(15.0/16, new SimpleTable(0, new FunctionSet().get(3), 4, 4).inputScaling);
	assertEquals(1.0, new SimpleTable(0, new FunctionSet().get(2), 4, 4).outputScaling);
	for (int i=0; i<16; i++) {
	    double exact = Math.sin(i * Math.PI / 32) * 15;
	    assertEquals(exact, t.fpval(i), 1e-12);
	    assertEquals(exact, t.exactIINoRound(i), 1e-12);
	    assertEquals(Math.round(exact), t.val(i));
	    assertEquals(t.val(i), t.exactIIval(i));
	}
	// For i=7, the code sin(7PI/32)*15 ≈ 9.5158 rounds to 10. This is where the largest rounding
	// error appears.
	assertEquals(9.5158, t.exactIINoRound(7), 1e-4);
    }

    @Test
    void referenceValues() throws Exception {
	SimpleTable t = sine();
	assertEquals(Math.sin(0.5), t.exactFPFPval(0.5));
	assertEquals(Math.round(Math.sin(0.5) * 15), t.exactFPIval(0.5));
	assertEquals(Math.sin(3 * Math.PI / 32), t.exactIFPval(3), 1e-15);
    }

    @Test
    void fixedPointCodes() throws Exception {
	// 1/x-1/2 on [1,2] -> [0,0.5], both bounds closed: code 15 lands on the upper bound.
	SimpleTable closed = new SimpleTable(0, new FunctionSet().get(3), 4, 4);
	assertEquals(2.0, closed.inputIntToReal(15));
	assertEquals(0.5, closed.outputIntToReal(15));
	// With both bounds closed, the upper bound converts back to code 15.
	assertEquals(15, closed.inputRealToInt(2.0));
	assertEquals(15, closed.outputRealToInt(0.5));
	SimpleTable open = sine();
	assertEquals(15 * Math.PI / 32, open.inputIntToReal(15), 1e-15);
	// Under the open input bound, PI/2 converts to 16, one past the last code.
	assertEquals(16, open.inputRealToInt(Math.PI / 2));
	for (int i=0; i<16; i++) {
	    assertEquals(i, closed.inputRealToInt(closed.inputIntToReal(i)));
	    assertEquals(i, closed.outputRealToInt(closed.outputIntToReal(i)));
	    assertEquals(i, open.inputRealToInt(open.inputIntToReal(i)));
	}
    }

    @Test
    void exhaustiveCheckReportsTableAndMethodErrors() throws Exception {
	SimpleTable t = sine();
	// Presetting 1 shows that exhaustiveCheck replaces the old maximum rather than keeping the
	// larger value.
	t.maxMethodError = 1;
	String err = stderrOf(t::exhaustiveCheck);
	// 10 - 9.5158 = 0.4841 code units at i=7. The FP error is 0 because fpval matches the exact
	// value.
	assertEquals(0.484100737545317, t.maxError, 1e-12);
	assertEquals(0.0, t.maxMethodError);
	assertEquals("Max FP error 0.0\tat i=0\nMax error 0.484100737545317\tat i=7\n",
		     err.replace("\r", ""));

	SimpleTable loud = new SimpleTable(1, new FunctionSet().get(1), 4, 4);
	// The inner stderrOf swallows the error lines, so out holds only stdout, one line per code.
	String out = capture(false, () -> stderrOf(loud::exhaustiveCheck));
	assertEquals(16, out.split("\n").length);
	assertTrue(out.startsWith("#  0\t0.0\t0.0\t0.0"), out);
    }

    @Test
    void methodErrorIsMeasuredInOutputUnits() throws Exception {
	SimpleTable t = sine();
	t.maxMethodError = 1;
	t.computeMaxMethodError();
	assertEquals(0.0, t.maxMethodError);

	// A table whose unrounded values are a quarter of a code off.
	SimpleTable off = new SimpleTable(0, new FunctionSet().get(1), 4, 4) {
		// Every unrounded value sits a quarter of a code high, so both passes measure 0.25 in code
		// units.
		public double fpval(int i) { return super.fpval(i) + 0.25; }
	    };
	off.computeMaxMethodError();
	assertEquals(0.25, off.maxMethodError, 1e-12);
	stderrOf(off::exhaustiveCheck);
	assertEquals(0.25, off.maxMethodError, 1e-12);
    }

    @Test
    void outOfRangeCodesAreReportedAndGoOn() throws Exception {
	SimpleTable t = sine();
	// Only -1 and 16 are reported. The checks return normally, so the later calls still run.
	assertEquals("ERROR : -1 out of input range in Implementation\n"
		     + "ERROR : 16 out of input range in Implementation\n"
		     + "ERROR : 16 out of output range in Implementation\n",
		     stderrOf(() -> { t.checkInputRange(-1); t.checkInputRange(16); t.checkInputRange(15);
			     t.checkOutputRange(16); t.checkOutputRange(0); }).replace("\r", ""));
	// 2^x-1 at the open bound x=1 encodes as 16, one past the last code.
	SimpleTable exp2 = new SimpleTable(0, new FunctionSet().get(7), 4, 4);
	int[] code = new int[1];
	// The one-element array lets the lambda store the result. val still returns 16 after both
	// reports.
	String err = stderrOf(() -> code[0] = exp2.val(16));
	assertEquals(16, code[0]);
	assertEquals("ERROR : 16 out of input range in Implementation\n"
		     + "ERROR : 16 out of output range in Implementation\n", err.replace("\r", ""));
    }

    @Test
    void debugDumpsTheTable() throws Exception {
	SimpleTable t = sine();
	String[] lines = capture(false, t::debug).split("\r?\n");
	assertEquals(17, lines.length);
	assertEquals("-- debug information for Implementation object for function Sin(x)         on [0 PI/2[", lines[0]);
	assertEquals("--  7  10", lines[8]);
	assertEquals("--  15  15", lines[16]);
    }

    @Test
    void serializesFunctionSetAndTable() throws Exception {
	// A FunctionSet keeps its descriptions after serialization, and a table keeps its toString and
	// every code.
	FunctionSet set = (FunctionSet) roundTrip(new FunctionSet());
	assertArrayEquals(new FunctionSet().getDescriptions(), set.getDescriptions());
	SimpleTable t = sine();
	SimpleTable back = (SimpleTable) roundTrip(t);
	assertEquals(t.toString(), back.toString());
	for (int i=0; i<16; i++)
	    assertEquals(t.val(i), back.val(i));
    }

    static Object roundTrip(Object o) throws Exception {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	try (ObjectOutputStream out = new ObjectOutputStream(bytes)) { out.writeObject(o); }
	try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
	    return in.readObject();
	}
    }
}
