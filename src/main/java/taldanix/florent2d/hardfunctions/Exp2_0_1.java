/*
 * Describes 2^x - 1 on [0,1), with both bounds open so the table scaling stays 1.0.
 */
package taldanix.florent2d.hardfunctions;

public class Exp2_0_1 extends Function {

    public Exp2_0_1(){
	super();
	description = "2^x - 1        on [0,1[";
	shortName = "exp2";
	a = 0.0;
	b = 1.0;
	c = 0.0;
	d = 1.0;
	openInputInterval = true;
	openOutputInterval = true;
    }

    public double val(double x){
	// Computes 2^x as e^(x ln 2).
	return Math.exp(x*Math.log(2.0))-1.0;
    }
}
