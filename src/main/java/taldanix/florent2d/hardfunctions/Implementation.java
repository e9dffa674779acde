package taldanix.florent2d.hardfunctions;

import java.io.Serializable;

/**
 * Table of a Function. Indices 0..inputRange-1 map onto [a,b] and 0..outputRange-1 onto [c,d].
 * Subclasses supply val (rounded) and fpval (unrounded, in output units).
 */
public abstract class Implementation implements Serializable{

    // verbose: enables debug information. 
    // Set to zero to print only error or critical information.
    // 1 = tables
    public int verbose = 0;

    // f: description (interval+function) of the function
    public Function f;

    public int inputSize ;          // p in the dissertation                   
    public int outputSize;          // p+g-k in the dissertation               
    public int inputRange;          // m=2^p , number of possible inputs       
    public int outputRange;         // M=2^(p+g-k) , number of possible outputs
    public double inputScaling;
    public double outputScaling;

    public double maxError = 0;        // Max error on the response of the table 
    public double maxMethodError = 0;  // Max error of the approximation method 

    // The maximal total error, for computation using finite precision methods
    public double epsilonT = 0.0;

    public Implementation(){
    }

    public Implementation(
			  int v,          // debugging information level 
			  Function f,   // the function being tabulated
			  int i, /// log2 of the number of table entries on the input side
			  int o  /// log2 of the number of table entries on the output side

			  ) throws Exception{

	verbose = v; 
	this.f = f; 
	inputSize = i;                  // Input precision.
	outputSize = o;                 // Output precision.
	// Java masks the shift count to 5 bits, so sizes must stay within 0..30. With 31 the range is
	// negative, and 32 gives 1.
	inputRange = (1 << inputSize);   // Input range.
	outputRange = (1 << outputSize);  // Output range.

	/* 
	   If there are open bounds on the interval bounds, via the f.openInputInterval and f.openOutputInterval
	   booleans of the function f, we correct the input and output scaling factors so that 
	   what could be the last table entry (1-2^(-i) with a closed bound) lies within the interval.
	   Note that if the input bound is open but not the output bound, 
	   one input table entry may be unused. Not so much of a big deal.
	*/
	if(!f.openInputInterval)  inputScaling=((double)(inputRange-1))/(inputRange); 
	else inputScaling = 1.0;

	// With a closed bound, scaling by (M-1)/M makes index M-1 land exactly on d. For example, M=8
	// gives 7/8 and outputIntToReal(7)=d.
	if(!f.openOutputInterval) outputScaling=((double)(outputRange-1))/(outputRange);
	else  outputScaling = 1.0;  
	

	/*
	  computation of the total error intervals as a function of the different parameters
	*/
	epsilonT = (f.d - f.c) / (p2(inputSize+1) * outputScaling);
    }
    /* Interface to be implemented by each HardFunction Implementation.  Obviously incomplete.
       Note the  bounds of the target approximation interval : f(x) = y for x in [xmin,xmax] y in [ymin, ymax]
       and not y in [ymin-1, ymax]: even when the max of the function is an integer, this max is encoded
       by outputrange-1, as any binary number in two complement encoding. We have no chance to avoid it.

       Also note that, as opposed to the dissertation, in the source code we will consistently enumerate
       input values from 0 to inputRange - 1 and output values 0 to outputRange -1 
    */


/********************************** Various Tests *********************************/

    /** The range of the input values has to be within
     *  [0, 2^inputSize-1]
     */
    public void checkInputRange( int i){
	// Out-of-range values are only reported on stderr. No exception is thrown and the caller
	// continues.
	if( (i<0) || (i>=inputRange)) {
	    System.err.println("ERROR : " + i + " out of input range in Implementation");
	}
    }

    /** The range of the output values has to be within
     *  [0, 2^outputSize-1]
     */
    public void checkOutputRange(int i) {
	if( (i<0) || (i>=outputRange)) {
	    System.err.println("ERROR : " + i + " out of output range in Implementation");
	}

    }

    /** Computes the maximal absolute error introduced by the table method, 
     *  for every point of the input range .
     */
    public void computeMaxMethodError(){
	double maxErr = 0.0;

	for (int i=0; i<inputRange; i++) {
	    double q = exactIINoRound(i);
	    double r = fpval(i);   

	    // Only level 1 prints here; higher verbose levels print nothing.
	    if (verbose==1) System.out.println("#   " + i + "  " + q + "  " + r);

	    double absoluteError = Math.abs(r-q);

	    
	    if (absoluteError>maxErr) maxErr=absoluteError;

	}
	maxMethodError = maxErr; 
    } 

    /** This function prints the content of the table */
    public void debug(){
	System.out.println("-- debug information for "+this);
	for(int i=0; i<inputRange; i++){
	    System.out.println("--  "+i+"  "+val(i)); // output the pair abscissa response 
	}
    }
    
    /********************************* Tests **************************************/

    /** The number of incorrect bits rep at abscissa x */
    public double errorInBits(double x){
	// Same scaling as Function.ErrorInBits, with outputRange written directly instead of
	// 2^outputSize.
	return    (x/(f.d-f.c)) * outputRange * outputScaling;
    }

    /** The exact value of the function at the real x */
    public double exactFPFPval(double x) {
	return f.val(x);
    }

    /** The exact value of the function f
     *  at the real x, 
     * converted to the output integer format */
    public int exactFPIval( double x) {
	return outputRealToInt(f.val(x));
    }

    /** The exact value of the function f at the point corresponding to i */
    public double exactIFPval( int i) {
	double x = inputIntToReal( i);
	return f.val(x);
    }

    /** The transformation needed to get from i to the representation of f(x)
	without any rounding */
    public double exactIINoRound(int i) {
	// The t in the thesis
	return (f.val(inputIntToReal(i)) - f.c) * outputRange * outputScaling / (f.d-f.c);
    }

    /** The correctly-rounded result */
    public int exactIIval(int i) {
	// Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
	return (int)Math.round(exactIINoRound(i)); 
    }



    /**
     * Checks for every entry in the table if it returns the correctly rounded
     * value of Function f.
     * The goal of this function is to make sure the Implementation
     * is correctly implemented, as some off-by-one error may occur
     * because of the number of entries in the table of the range 
     * of the data (inputSize, outputSize, inputRange, outputRange parameters.
     */
    public void exhaustiveCheck() { 
	double maxTableError = 0.0;
	int maxTableErrorIndex = 0;
	int maxFPErrorIndex = 0;
	double maxFPError = 0.0;

	for (int i=0; i<inputRange; i++) { 
	    // The reference in output units, left unrounded so that both errors below measure against
	    // the same value.
	    double exact = (exactIFPval(i) - f.c) * outputRange * outputScaling / (f.d-f.c);
	    double table = val(i);
	    double noTable = fpval(i);
	    if (verbose==1) System.out.println("#  "+i + "\t" + table + "\t" + noTable + "\t" + exact);

	    // Error due to floating point operation only (excluding error due the final table rounding)
	    double fpError = Math.abs(noTable-exact);
	    // Total error (including error due the final table rounding)
	    double tableError = Math.abs(table-exact);


	    // Strict comparison keeps the first index at which a maximum is reached.
	    if(tableError > maxTableError){ maxTableError=tableError;   maxTableErrorIndex=i; }
	    if(fpError > maxFPError){  maxFPError  =fpError;   maxFPErrorIndex=i; }
	}

	// Both fields are overwritten, replacing any value left by computeMaxMethodError.
	maxMethodError = maxFPError;
	System.err.println("Max FP error "+maxFPError +"\tat i=" + maxFPErrorIndex);
	maxError = maxTableError;
	System.err.println("Max error "+maxTableError +"\tat i=" + maxTableErrorIndex);

    }



/********************************* Conversion utilities***************************************/
   
    /**  The int value corresponding to a real value x in the input range 
     */
  
    public int inputRealToInt( double x) {

	double xRange = f.b-f.a;
	x = x-f.a;
	// Inverse of inputIntToReal. With a closed input, inputRange=8 and [1,2], x=2 gives 8*7/8 = 7.
	// With an open input, b would give 8, which is out of range.
	double r = x * inputRange * inputScaling / (xRange);
	return (int)Math.round(r);
    }

    /** The real value corresponding to a int i in the input range 
     */
    public double inputIntToReal( int i)    {

	double xRange = f.b-f.a;

	// Open input, inputRange=8, [1,2[: i=7 gives 1+7/8 = 1.875, so b is never reached.
	double r = xRange * i / (inputRange * inputScaling);
	return f.a + r;
    }




    /**  The int value corresponding to a real value x in the output range 
     */
  
    public int outputRealToInt( double x) {

	double yRange = f.d-f.c;
	x = x-f.c;
	double r = x * outputRange * outputScaling / (yRange);
	// Math.round returns a long, and the cast keeps its low 32 bits. Callers check the result with
	// checkOutputRange.
	return (int)Math.round(r);
    }

    /** The real value corresponding to a int i in the output range 
     */
    public double outputIntToReal( int i)    {

	double yRange = f.d-f.c;

	double r = yRange * i / (outputRange * outputScaling);
	return f.c + r;
    }

    /************************/
    public   static double p2(double i)    {return Math.pow(2.0, i);}
    /**
     * Powers of two are exact in double, so p2(10) is exactly 1024.0.
     */
    public   static double p2(int i)    {return Math.pow(2.0, i);}
    public   static double log2(double x)    {return Math.log(x)/Math.log(2.0);}

    /*********************************** Unsorted rests of code ****/
    public abstract double fpval(int i);
    /**
     * Must return values in 0..outputRange-1, the encoding of [c,d].
     */
    public abstract int val(int i);

    public String toString(){
	return "Implementation object for function "+f.toString();
    }

}
