package taldanix.florent2d.hardfunctions;

import java.io.Serializable;

/**
 * Function is an abstract class describing the function we want to approximate.
 * The object also contains the interval of the study.
 */

public abstract class Function implements Serializable {

    public String description; // A string describing the function.
    public String shortName = "mpt";
    public double a,b; // The lower and upper bound of the input interval
    public double c,d;    // The lower and upper bound of the output interval
    public boolean openInputInterval  = false; // Does the input interval need half an ulp on the right to be closed ?
    public boolean openOutputInterval = false; // Does the output interval need half an ulp on the right to be closed ?
    public boolean knownMaxD2 = false; // Is the exact value of the max of D2 known ?
    public double maxD2; // The exact value of the max of the derivative of order 2 of the function being tabulated.


    /********************************* Target function : value *************************************************/
    public abstract double val(double x);

    /********************************* Various methods *********************************************************************************/

    // The number of correct bits, at abscissa x.
    public  double CorrectBits(double x) {
	// Error x as bits relative to the output width; x = (d-c)/1024 gives 10 bits.
	return -log2(x/(d-c));
    }

    // The number of incorrect bits rep at abscissa x, with the rounding in Implementation imp.
    public double ErrorInBits(double rep, Implementation imp){
	// An error of (d-c)*2^-outputSize comes out as exactly outputScaling, one output step.
	return   (rep/(d-c)) * Implementation.p2(imp.outputSize) * imp.outputScaling;
    }


    public  static double log2(double x)    {return Math.log(x)/Math.log(2.0);}

    public static int power(int i, int j) throws Exception {
	// Negative exponents are rejected. Recursion depth equals j, and the int product wraps
	// silently on overflow.
	if (j<0) throw new Exception("Error in power");
	if (j==0) return 1;
	else return i*power(i,j-1);
    }

    public String toString(){
	return description;
    }
}
