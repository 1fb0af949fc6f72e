package gnu.mapping;

/**
 * Stand-in for Kawa's Values: the empty result of a call that yields nothing.
 */
public class Values
{
  public static final Values empty = new Values();
}
