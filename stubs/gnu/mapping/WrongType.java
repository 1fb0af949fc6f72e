package gnu.mapping;

/**
 * Stand-in for Kawa's WrongType: a procedure's argument has the wrong type.
 */
public class WrongType extends RuntimeException
{
  /**
   * The argument's position, from 1.
   */
  public final int number;

  public WrongType(ClassCastException cause, String procedureName, int argumentNumber, Object argument)
  {
    super(procedureName + ": argument " + argumentNumber + " has the wrong type: " + argument, cause);
    this.number = argumentNumber;
  }
}
