/*
 * Builds one App Inventor screen whose two buttons both fetch the FirebaseDB1 value under the tag
 * held in global g$tag and write it to Button1's text. $define first queues globals, components,
 * handler bindings, events and after-creation thunks, then works through the queues in that order.
 * Every procedure is a ModuleMethod on frame, picked by its selector. Events arrive through
 * dispatchEvent, which checks the component against its binding in formEnvironment and applies the
 * handler bound as componentName$eventName. A tap runs Button1$Click, FirebaseDB1 answers with
 * GotValue, and FirebaseDB1$GotValue sets the text.
 */
package com.calsanix.sppuapp.realcash;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.FirebaseDB;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The check screen: Button1 shows the value that FirebaseDB1 holds under the tag g$tag.
 */
public class check extends Form
{
  /**
   * The screen that the static lambdas work on.
   */
  static check $instance;
  /**
   * The ModuleMethods that $define and the test apply are built on frame; the constructor sets its
   * $main to this screen.
   */
  final check$frame frame = new check$frame();
  /**
   * Holds components under their names and handlers under componentName$eventName, so
   * dispatchEvent and lookupHandler read the same map.
   */
  private final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Package-private so the test can read global values; filled when $define evaluates the queued
   * globals or when addToGlobalVarEnvironment is called.
   */
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * These four lists are queues: the addTo methods only append, and $define consumes them. An
   * entry added after $define has run is not acted on unless $define runs again.
   */
  private final List<Object[]> events = new ArrayList<>();
  private final List<Object[]> components = new ArrayList<>();
  private final List<Object[]> globalVars = new ArrayList<>();
  private final List<Object> formDoAfterCreation = new ArrayList<>();

  public check()
  {
    // Set before $define so the static lambdas, which act on $instance, reach this screen;
    // constructing another check replaces it.
    $instance = this;
    frame.$main = this;
  }

  /**
   * Adds the screen's definitions, then makes its globals and components, registers its events and
   * runs its after-creation thunks.
   */
  @Override
  public void $define()
  {
    // Each add here only queues, behind anything queued before $define (as the test does through
    // selectors 7 to 10), so earlier entries are handled first.
    addToGlobalVars(Symbol.valueOf("g$tag"), method(15));
    addToComponents("check", "Button", "Button1", method(25));
    addToComponents("check", "FirebaseDB", "FirebaseDB1", method(31));
    addToComponents("check", "Button", "FloatingButton1", method(40));
    addToFormEnvironment(Symbol.valueOf("Button1$Click"), method(30));
    addToFormEnvironment(Symbol.valueOf("FirebaseDB1$GotValue"), method(39));
    addToFormEnvironment(Symbol.valueOf("FloatingButton1$Click"), method(42));
    addToEvents("Button1", "Click");
    addToEvents("FirebaseDB1", "GotValue");
    addToEvents("FloatingButton1", "Click");
    for (int selector : new int[] {17, 18, 19, 20, 21, 22, 23, 24, 26, 27, 28, 29, 32, 33, 34, 35, 36, 37, 38, 41, 43, 44, 45, 46})
      addToFormDoAfterCreation(method(selector));
    try
    {
      // Globals are evaluated before any component exists, each value thunk applied with no
      // arguments.
      for (Object[] global : globalVars)
        addToGlobalVarEnvironment((Symbol)global[0], ((ModuleMethod)global[1]).apply());
      for (Object[] component : components)
      {
        // The class is the type name in Form's package: "Button" gives
        // com.google.appinventor.components.runtime.Button, constructed with this screen as its
        // Form. An unknown type throws and ends $define.
        Object made = Class.forName(Form.class.getPackage().getName() + "." + component[1])
            .getConstructor(Form.class).newInstance(this);
        // The component is bound before its init thunk is applied.
        addToFormEnvironment(Symbol.valueOf(component[2].toString()), made);
        ((ModuleMethod)component[3]).apply();
      }
      // Events are registered only after every component is bound, so dispatch can match each name
      // to its object.
      for (Object[] event : events)
        registerEventForDelegation(event[0].toString(), event[1].toString());
      // Run last, when globals, components and events are all in place.
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod)thunk).apply();
    }
    catch (Throwable exception)
    {
      // One try covers every step, so the first failure skips all remaining steps and is only
      // reported through processException.
      processException(exception);
    }
  }

  private ModuleMethod method(int selector)
  {
    return new ModuleMethod(frame, selector, null);
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  /**
   * Gives the binding of name, or defaultValue when it has none.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // A name bound to null gives null here, not defaultValue, since getOrDefault falls back only
    // for absent keys.
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  @Override
  public Object lookupInFormEnvironment(Symbol name)
  {
    // An unbound name gives Boolean.FALSE, which never equals a component, so dispatchEvent
    // refuses unbound names.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    // Checks only the key, so a name bound to null or FALSE still counts as bound.
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    components.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object varName, Object valueThunk)
  {
    globalVars.add(new Object[] {varName, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  /**
   * Gives the form environment's binding of componentName$eventName.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    // For example, "Button1" and "Click" give the symbol Button1$Click, which $define binds to
    // method(30).
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Runs the handler when componentName is bound to this component; false when it is not, or when
   * the handler throws.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // Identity check: dispatch offers an event under every name registered for it, and only the
    // name bound to this exact object passes. A FloatingButton1 tap is offered as Button1 first,
    // fails here, then matches as FloatingButton1.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
      return false;
    try
    {
      ((ModuleMethod)lookupHandler(componentName, eventName)).apply(args);
      return true;
    }
    catch (Throwable exception)
    {
      processException(exception);
      // Returning false lets dispatch go on to the next registered name.
      return false;
    }
  }

  /**
   * Asks FirebaseDB1 for the value under g$tag.
   */
  public Object Button1$Click()
  {
    FirebaseDB database = (FirebaseDB)lookupInFormEnvironment(Symbol.valueOf("FirebaseDB1"));
    // g$tag must hold a String. When the tag is absent, GotValue receives "", so Button1's text
    // becomes empty.
    database.GetValue((String)globalVarEnvironment.get(Symbol.valueOf("g$tag")), "");
    return Values.empty;
  }

  /**
   * Shows the value on Button1.
   */
  public Object FirebaseDB1$GotValue(Object tag, Object value)
  {
    return setProperty("Button1", "Text", value);
  }

  public Object FloatingButton1$Click()
  {
    // Both buttons share one handler, so either tap re-reads the tag.
    return Button1$Click();
  }

  public void androidLogForm(Object message)
  {
    System.out.println(message);
  }

  public void sendError(Object error)
  {
    System.err.println(error);
  }

  /**
   * Sends the exception's message, or the object itself when it is no Throwable.
   */
  public void processException(Object exception)
  {
    // A Throwable whose message is null sends "null"; IllegalStateException("broken") sends
    // "broken".
    sendError(exception instanceof Throwable ? ((Throwable)exception).getMessage() : exception);
  }

  /**
   * The initial value of g$tag.
   */
  static Object lambda2()
  {
    return "balance";
  }

  /**
   * Like every lambda from here on, sets one property through $instance, so it needs a check to
   * have been constructed.
   */
  static Object lambda3()
  {
    return $instance.setProperty("check", "Title", "check");
  }

  static Object lambda4()
  {
    return $instance.setProperty("check", "AlignHorizontal", 3);
  }

  static Object lambda5()
  {
    return $instance.setProperty("check", "BackgroundColor", -1);
  }

  static Object lambda6()
  {
    return $instance.setProperty("check", "Scrollable", true);
  }

  static Object lambda7()
  {
    return $instance.setProperty("check", "Sizing", "Responsive");
  }

  static Object lambda8()
  {
    return $instance.setProperty("check", "Theme", "AppTheme");
  }

  static Object lambda9()
  {
    return $instance.setProperty("check", "TitleVisible", true);
  }

  static Object lambda10()
  {
    return $instance.setProperty("check", "ShowListsAsJson", true);
  }

  static Object lambda11()
  {
    return $instance.setProperty("Button1", "Text", "Check");
  }

  static Object lambda12()
  {
    return $instance.setProperty("Button1", "FontSize", 16);
  }

  static Object lambda13()
  {
    return $instance.setProperty("Button1", "Width", -2);
  }

  static Object lambda14()
  {
    return $instance.setProperty("Button1", "Shape", 1);
  }

  static Object lambda15()
  {
    return $instance.setProperty("Button1", "TextColor", -1);
  }

  static Object lambda16()
  {
    return $instance.setProperty("FirebaseDB1", "FirebaseURL", "DEFAULT");
  }

  static Object lambda17()
  {
    return $instance.setProperty("FirebaseDB1", "ProjectBucket", "");
  }

  static Object lambda18()
  {
    return $instance.setProperty("FirebaseDB1", "DeveloperBucket", "");
  }

  static Object lambda19()
  {
    return $instance.setProperty("FirebaseDB1", "FirebaseToken", "");
  }

  static Object lambda20()
  {
    return $instance.setProperty("FirebaseDB1", "Persist", false);
  }

  static Object lambda21()
  {
    return $instance.setProperty("check", "PrimaryColor", -16777216);
  }

  static Object lambda22()
  {
    return $instance.setProperty("check", "AccentColor", -1);
  }

  static Object lambda23()
  {
    return $instance.setProperty("check", "VersionCode", 1);
  }

  static Object lambda24()
  {
    return $instance.setProperty("FloatingButton1", "Text", "+");
  }

  static Object lambda25()
  {
    return $instance.setProperty("FloatingButton1", "Shape", 1);
  }

  static Object lambda26()
  {
    return $instance.setProperty("FloatingButton1", "FontSize", 20);
  }

  static Object lambda27()
  {
    return $instance.setProperty("FloatingButton1", "Width", 56);
  }

  static Object lambda28()
  {
    return $instance.setProperty("FloatingButton1", "Height", 56);
  }

  static Object lambda29()
  {
    return $instance.setProperty("FloatingButton1", "BackgroundColor", -16776961);
  }
}
