/*
 * Describes the constant function 0 on [0,1), with c equal to d.
 */
package taldanix.florent2d.hardfunctions;

class NullFunction extends Function {

    NullFunction(){
	super();
	description = "Null function  on [0,1[";
	a = 0.0;
	b = 1.0;
	c = 0.0;
	d = 0.0;
    }

    public double val(double x){ return 0.0;}
}
