/*
 * Describes 1/sqrt(x) - 1/2 on [1,4); closed bounds map the last entry to x=4, output 0.
 */
package taldanix.florent2d.hardfunctions;

class InvSqrt_1_4 extends Function {

    InvSqrt_1_4(){
	super();
	description = "1/sqrt(x)-1/2  on [1,4[";
	a = 1.0;
	b = 4.0;
	c = 0.0;
	d = 0.5;
    }

    public double val(double x) {
	return 1. / Math.sqrt(x) - 0.5;
    }
}
