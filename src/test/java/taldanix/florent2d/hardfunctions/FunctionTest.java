/*
 * Checks the function catalogue and the helper arithmetic with JUnit 5. It checks the eight names
 * FunctionSet lists and their order, and that each stock function and its 6-bit table stay inside
 * the output interval without writing to stderr. It also checks the LNS addition and subtraction
 * functions on intervals the caller chooses, and the bit-error and power helpers. Each test builds
 * its own objects, so the tests share no state.
 */
package taldanix.florent2d.hardfunctions;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The functions: catalogue, intervals, LNS functions and the bit arithmetic. */
class FunctionTest {

    @Test
    void catalogueListsEightFunctionsInOrder() {
	FunctionSet set = new FunctionSet();
	String[] names = set.getDescriptions();
	assertArrayEquals(new String[] {
		"Null function  on [0,1[", "Sin(x)         on [0 PI/2[", "Sin(x)         on [0 PI/4[",
		"1/x-1/2        on [1,2[", "sqrt(x)-1      on [1,4[", "1/sqrt(x)-1/2  on [1,4[",
		"log2(x)        on [1,2[", "2^x - 1        on [0,1[" }, names);
	for (int i=0; i<names.length; i++)
	    assertEquals(names[i], set.get(i).toString());
	// Index 8 is one past the last of the eight entries, and get throws the array exception for
	// it.
	assertThrows(ArrayIndexOutOfBoundsException.class, () -> set.get(8));
    }

    @Test
    void stockFunctionsStayInTheirOutputInterval() throws Exception {
	FunctionSet set = new FunctionSet();
	for (int k=0; k<8; k++) {
	    Function f = set.get(k);
	    SimpleTable t = new SimpleTable(0, f, 6, 6);
	    // The loop runs inside stderrOf, so any range report printed by val is captured, and the
	    // check below fails if anything was written.
	    String err = SimpleTableTest.stderrOf(() -> {
		    for (int i=0; i<t.inputRange; i++) {
			double y = f.val(t.inputIntToReal(i));
			assertTrue(y >= f.c && y <= f.d, f + " at " + i + ": " + y);
			int code = t.val(i);
			assertTrue(code >= 0 && code < t.outputRange, f + " at " + i + ": " + code);
		    }
		});
	    assertEquals("", err, f.toString());
	}
	// Function 3, 1/x-1/2, decreases, so the first input code gets the top output code 63 and the
	// last input code gets 0.
	SimpleTable inverse = new SimpleTable(0, set.get(3), 6, 6);
	assertEquals(63, inverse.val(0));
	assertEquals(0, inverse.val(63));
    }

    @Test
    void lnsFunctionsOnTheCallersInterval() {
	// The caller supplies both intervals. fa(0) = 1 and val(-2) = log2(1.25) fit log2(1+2^x), and
	// so does fa(20) ≈ 20.
	LNSAdd add = new LNSAdd(-8, 0, 0, 1);
	assertEquals(1.0, LNSAdd.fa(0), 1e-15);
	assertEquals(Function.log2(1.25), add.val(-2), 1e-15);
	assertEquals(20.0, LNSAdd.fa(20), 1e-5);
	assertEquals("LNS addition function: [-8.0 0.0] -> [0.0 1.0]", add.description);

	// The values fit log2(1-2^x): at -1 it is log2(0.5) = -1, at -2 it is log2(0.75), at 0 it is
	// -infinity, and above 0 it is the NaN of a negative argument.
	LNSSub sub = new LNSSub(-8, -1, -8, -1);
	assertEquals(-1.0, LNSSub.fs(-1), 1e-15);
	assertEquals(Function.log2(0.75), sub.val(-2), 1e-15);
	assertEquals(Double.NEGATIVE_INFINITY, LNSSub.fs(0));
	assertTrue(Double.isNaN(LNSSub.fs(1)));
	assertEquals("LNS subtraction function: [-8.0 -1.0[-> [-8.0 -1.0[", sub.description);
	assertTrue(sub.openInputInterval && sub.openOutputInterval);
    }

    @Test
    void errorAndBitArithmetic() throws Exception {
	Function sine = new FunctionSet().get(1);
	SimpleTable t = new SimpleTable(0, sine, 4, 4);
	// An error of 2^-10 counts as 10 correct bits.
	assertEquals(10.0, sine.CorrectBits(1.0/1024), 1e-12);
	// One output step, (d-c)*2^-outputSize, is outputScaling in both error measures.
	assertEquals(t.outputScaling, sine.ErrorInBits(1.0/16, t), 1e-15);
	assertEquals(t.outputScaling, t.errorInBits(1.0/16), 1e-15);
	assertEquals(1024, Function.power(2, 10));
	// A negative exponent throws instead of giving a fraction.
	assertThrows(Exception.class, () -> Function.power(2, -1));
	assertEquals(3.0, Function.log2(8), 1e-15);
	assertEquals(3.0, Implementation.log2(8), 1e-15);
	assertEquals(1024.0, Implementation.p2(10));
	// p2 takes a real exponent, so 2^0.5 = sqrt(2).
	assertEquals(Math.sqrt(2), Implementation.p2(0.5), 1e-15);
    }
}
