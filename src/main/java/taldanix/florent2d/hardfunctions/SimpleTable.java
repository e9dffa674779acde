package taldanix.florent2d.hardfunctions;

public class SimpleTable extends Implementation{
  /// constructor
  public SimpleTable(int verbose, Function f, int inputSize, int outputSize) throws Exception {
      super(verbose, f, inputSize, outputSize);
  }

  /// using floating pointe, for exhaustive verification
  public double fpval(int i){
      // No error here: this is a table method, the computation is 
      // performed in infinite precision.
      // The only errors are due to multiplication; val does the final rounding
      return exactIINoRound(i);
}

  /// correct table input for file generation
  public int val(int i){  
      checkInputRange( i);
      // Rounds fpval to the nearest code. An out-of-range result is
      // reported, not clamped.
      int r = (int)Math.round(fpval(i));
      checkOutputRange( r);
      return r;
  }
}
