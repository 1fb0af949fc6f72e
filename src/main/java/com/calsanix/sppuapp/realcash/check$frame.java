/*
 * Routes procedure calls for the check form by the numeric selector on each ModuleMethod. The
 * match methods test a call's arity and argument types. They store the arguments, the method and
 * an argument count in the CallContext, then return 0 on success or a negative mismatch code. The
 * apply methods cast the arguments and call the matching static lambda or instance method on
 * $main, returning void results as Values.empty and booleans as Boolean. Any selector not handled
 * for a given arity falls through to the ModuleBody superclass implementation.
 */
package com.calsanix.sppuapp.realcash;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Pairs match and apply overrides for zero, one, two and four arguments, and each pair handles the
 * same selectors for that arity.
 */
public class check$frame extends ModuleBody
{
  /**
   * The form instance that instance-method cases forward to. Selectors 16, 30 and 42 in apply0,
   * and every handled case in apply1, apply2 and apply4, dereference it, so it has to be assigned
   * before those calls; the static lambda selectors do not touch it.
   */
  check $main;

  @Override
  public Object apply0(ModuleMethod method) throws Throwable
  {
    Object result;
    // Selectors 15 through 46, except 39, are the zero-argument procedures; most run a static
    // lambda on check, while 16, 30 and 42 call into $main.
    switch (method.selector)
    {
    case 15:
      result = check.lambda2();
      break;
    case 16:
      // $define returns nothing, so the call yields Values.empty, the empty multiple-values
      // result.
      this.$main.$define();
      result = Values.empty;
      break;
    case 17:
      result = check.lambda3();
      break;
    case 18:
      result = check.lambda4();
      break;
    case 19:
      result = check.lambda5();
      break;
    case 20:
      result = check.lambda6();
      break;
    case 21:
      result = check.lambda7();
      break;
    case 22:
      result = check.lambda8();
      break;
    case 23:
      result = check.lambda9();
      break;
    case 24:
      result = check.lambda10();
      break;
    case 25:
      result = check.lambda11();
      break;
    case 26:
      result = check.lambda12();
      break;
    case 27:
      result = check.lambda13();
      break;
    case 28:
      result = check.lambda14();
      break;
    case 29:
      result = check.lambda15();
      break;
    case 30:
      result = this.$main.Button1$Click();
      break;
    case 31:
      result = check.lambda16();
      break;
    case 32:
      result = check.lambda17();
      break;
    case 33:
      result = check.lambda18();
      break;
    case 34:
      result = check.lambda19();
      break;
    case 35:
      result = check.lambda20();
      break;
    case 36:
      result = check.lambda21();
      break;
    case 37:
      result = check.lambda22();
      break;
    case 38:
      result = check.lambda23();
      break;
    // Selector 39 does not appear here because it takes two arguments and is dispatched in apply2.
    case 40:
      result = check.lambda24();
      break;
    case 41:
      result = check.lambda25();
      break;
    case 42:
      result = this.$main.FloatingButton1$Click();
      break;
    case 43:
      result = check.lambda26();
      break;
    case 44:
      result = check.lambda27();
      break;
    case 45:
      result = check.lambda28();
      break;
    case 46:
      result = check.lambda29();
      break;
    default:
      result = super.apply0(method);
      break;
    }
    return result;
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    Object result;
    // Each case here pairs with a match1 case; selectors 3 and 5 still cast to Symbol themselves
    // and throw WrongType if the cast fails.
    switch (method.selector)
    {
    case 1:
      this.$main.androidLogForm(arg);
      result = Values.empty;
      break;
    case 3:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException castException)
      {
        // WrongType carries the procedure name and argument position 1, so the error identifies
        // which argument had the wrong type.
        throw new WrongType(castException, "lookup-in-form-environment", 1, arg);
      }
      // This is the one-argument form of selector 3; apply2 handles the same selector with a
      // second argument passed on to lookupInFormEnvironment.
      result = this.$main.lookupInFormEnvironment(symbol);
      break;
    }
    case 5:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "is-bound-in-form-environment", 1, arg);
      }
      // The Java boolean is boxed to Boolean.TRUE or Boolean.FALSE because apply1 must return an
      // Object.
      if (this.$main.isBoundInFormEnvironment(symbol))
        result = Boolean.TRUE;
      else
        result = Boolean.FALSE;
      break;
    }
    case 10:
      this.$main.addToFormDoAfterCreation(arg);
      result = Values.empty;
      break;
    case 11:
      this.$main.sendError(arg);
      result = Values.empty;
      break;
    case 12:
      this.$main.processException(arg);
      result = Values.empty;
      break;
    default:
      result = super.apply1(method, arg);
      break;
    }
    return result;
  }

  @Override
  public int match0(ModuleMethod method, CallContext context)
  {
    int code = 0;
    switch (method.selector)
    {
    case 15:
    case 16:
    case 17:
    case 18:
    case 19:
    case 20:
    case 21:
    case 22:
    case 23:
    case 24:
    case 25:
    case 26:
    case 27:
    case 28:
    case 29:
    case 30:
    case 31:
    case 32:
    case 33:
    case 34:
    case 35:
    case 36:
    case 37:
    case 38:
    case 40:
    case 41:
    case 42:
    case 43:
    case 44:
    case 45:
    case 46:
      // Zero-argument selectors have nothing to check, so matching only records the method, sets
      // pc to 0 as the argument count and leaves code at 0 for success.
      context.proc = method;
      context.pc = 0;
      break;
    default:
      code = super.match0(method, context);
      break;
    }
    return code;
  }

  @Override
  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    // Preset to the first-argument mismatch code. Cases 3 and 5 return it unchanged when their
    // instanceof test fails.
    int code = -786431;
    switch (method.selector)
    {
    case 1:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      code = 0;
      break;
    // Selectors 3 and 5 require a Symbol; a non-Symbol argument leaves the context untouched and
    // returns the preset mismatch code, while the other one-argument selectors accept any value.
    case 3:
      if (arg instanceof Symbol)
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        code = 0;
      }
      break;
    case 5:
      if (arg instanceof Symbol)
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        code = 0;
      }
      break;
    case 10:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      code = 0;
      break;
    // Selectors 11 and 12 store their argument exactly as 1 and 10 do and share one body.
    case 11:
    case 12:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      code = 0;
      break;
    default:
      code = super.match1(method, arg, context);
      break;
    }
    return code;
  }

  @Override
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    int code = 0;
    switch (method.selector)
    {
    // Selectors 2, 3 and 6 check only that the first argument is a Symbol and store the second
    // unchecked; for example, a String first argument returns -786431 and nothing is stored.
    case 2:
    case 3:
    case 6:
      if (!(arg1 instanceof Symbol))
      {
        code = -786431;
        break;
      }
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      break;
    // These selectors, including 39 for FirebaseDB1$GotValue, accept any two values.
    case 7:
    case 9:
    case 14:
    case 39:
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      break;
    default:
      code = super.match2(method, arg1, arg2, context);
      break;
    }
    return code;
  }

  @Override
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    int code = 0;
    switch (method.selector)
    {
    // Selector 8 stores all four arguments without type checks, and apply4 passes them straight to
    // addToComponents.
    case 8:
      context.value1 = arg1;
      context.value2 = arg2;
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      break;
    // Selector 13 checks its arguments in order and stops at the first failure, and each later
    // position gives a code one higher. A Component and a String followed by a non-String third
    // argument return -786429, with value1 and value2 already stored but value3 onward, proc and
    // pc not set.
    case 13:
      if (arg1 instanceof Component)
      {
        context.value1 = arg1;
        if (arg2 instanceof String)
        {
          context.value2 = arg2;
          if (arg3 instanceof String)
          {
            context.value3 = arg3;
            if (arg4 instanceof Object[])
            {
              context.value4 = arg4;
              context.proc = method;
              context.pc = 4;
            }
            else
            {
              code = -786428;
            }
          }
          else
          {
            code = -786429;
          }
        }
        else
        {
          code = -786430;
        }
      }
      else
      {
        code = -786431;
      }
      break;
    default:
      code = super.match4(method, arg1, arg2, arg3, arg4, context);
      break;
    }
    return code;
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    Object result;
    switch (method.selector)
    {
    case 2:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "add-to-form-environment", 1, arg1);
      }
      this.$main.addToFormEnvironment(symbol, arg2);
      result = Values.empty;
      break;
    }
    case 3:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "lookup-in-form-environment", 1, arg1);
      }
      result = this.$main.lookupInFormEnvironment(symbol, arg2);
      break;
    }
    case 6:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "add-to-global-var-environment", 1, arg1);
      }
      this.$main.addToGlobalVarEnvironment(symbol, arg2);
      result = Values.empty;
      break;
    }
    case 7:
      this.$main.addToEvents(arg1, arg2);
      result = Values.empty;
      break;
    case 9:
      this.$main.addToGlobalVars(arg1, arg2);
      result = Values.empty;
      break;
    case 14:
      result = this.$main.lookupHandler(arg1, arg2);
      break;
    // The two arguments reach FirebaseDB1$GotValue unchanged, and its return value becomes the
    // result.
    case 39:
      result = this.$main.FirebaseDB1$GotValue(arg1, arg2);
      break;
    default:
      result = super.apply2(method, arg1, arg2);
      break;
    }
    return result;
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    Object result;
    switch (method.selector)
    {
    case 8:
      this.$main.addToComponents(arg1, arg2, arg3, arg4);
      result = Values.empty;
      break;
    // The casts repeat match4's checks, so a wrong type still raises WrongType naming
    // dispatchEvent and the argument position from 1 to 4, not a bare ClassCastException.
    case 13:
    {
      Component component;
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "dispatchEvent", 1, arg1);
      }
      String componentName;
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "dispatchEvent", 2, arg2);
      }
      String eventName;
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "dispatchEvent", 3, arg3);
      }
      Object[] eventArgs;
      try
      {
        eventArgs = (Object[])arg4;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "dispatchEvent", 4, arg4);
      }
      // The boolean from dispatchEvent is boxed the same way as in selector 5 of apply1.
      if (this.$main.dispatchEvent(component, componentName, eventName, eventArgs))
        result = Boolean.TRUE;
      else
        result = Boolean.FALSE;
      break;
    }
    default:
      result = super.apply4(method, arg1, arg2, arg3, arg4);
      break;
    }
    return result;
  }
}
