/*
 * Describes sqrt(x) - 1 on [1,4); closed bounds map the last entry to x=4, output 1.
 */
package taldanix.florent2d.hardfunctions;

class Sqrt_1_4 extends Function {

    Sqrt_1_4(){
	super();
	description = "sqrt(x)-1      on [1,4[";
	a = 1;
	b = 4;
	c = 0;
	d = 1;
    }

    public double val(double x) {
	return Math.sqrt(x) - 1.0;
    }
}
