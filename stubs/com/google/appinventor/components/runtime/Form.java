package com.google.appinventor.components.runtime;

import gnu.mapping.Symbol;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for App Inventor's Form and the Android around it: a property prints instead of being
 * drawn, and main opens a screen and taps its buttons by the names typed on standard input.
 */
public abstract class Form implements Component
{
  private final Map<String, Object> properties = new HashMap<>();
  private final Map<String, List<String>> delegatedEvents = new HashMap<>();

  public abstract void $define();

  public abstract Object lookupInFormEnvironment(Symbol name);

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /**
   * Keeps the value and prints it.
   */
  public Object setProperty(String componentName, String propertyName, Object value)
  {
    properties.put(componentName + "." + propertyName, value);
    System.out.println(componentName + "." + propertyName + " = " + value);
    return value;
  }

  public Object getProperty(String componentName, String propertyName)
  {
    return properties.get(componentName + "." + propertyName);
  }

  public void registerEventForDelegation(String componentName, String eventName)
  {
    delegatedEvents.computeIfAbsent(eventName, name -> new ArrayList<>()).add(componentName);
  }

  /**
   * Offers the event under each component name registered for it until one takes it.
   */
  public boolean dispatch(Component component, String eventName, Object... args)
  {
    for (String componentName : delegatedEvents.getOrDefault(eventName, new ArrayList<>()))
      if (dispatchEvent(component, componentName, eventName, args))
        return true;
    return false;
  }

  /**
   * Opens the screen class args[0] with each further tag=value stored on the Firebase server, then
   * taps each button named on standard input.
   */
  public static void main(String[] args) throws Exception
  {
    Form form = (Form)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    for (int i = 1; i < args.length; i++)
    {
      String[] tagValue = args[i].split("=", 2);
      FirebaseDB.server.put(tagValue[0], tagValue[1]);
    }
    form.$define();
    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line = input.readLine(); line != null; line = input.readLine())
    {
      Object component = form.lookupInFormEnvironment(Symbol.valueOf(line.trim()));
      if (component instanceof Button)
        ((Button)component).Click();
      else
        System.out.println(line.trim() + ": no button of this screen");
    }
  }
}
