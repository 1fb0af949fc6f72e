package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Stand-in for Kawa's ModuleMethod: a procedure that its module runs by selector.
 */
public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  public final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /**
   * Matches the arguments with the module, then applies them. A mismatch throws: a WrongType when
   * the code's low 12 bits name an argument.
   */
  public Object apply(Object... args) throws Throwable
  {
    CallContext context = new CallContext();
    int code;
    switch (args.length)
    {
    case 0:
      code = module.match0(this, context);
      break;
    case 1:
      code = module.match1(this, args[0], context);
      break;
    case 2:
      code = module.match2(this, args[0], args[1], context);
      break;
    case 4:
      code = module.match4(this, args[0], args[1], args[2], args[3], context);
      break;
    default:
      code = ModuleBody.NO_MATCH;
      break;
    }
    if (code == 0)
      return context.runUntilValue();
    int position = code & 0xfff;
    if (position < 1 || position > args.length)
      throw new IllegalArgumentException("selector " + selector + " takes no " + args.length + " arguments");
    throw new WrongType(null, String.valueOf(name), position, args[position - 1]);
  }
}
