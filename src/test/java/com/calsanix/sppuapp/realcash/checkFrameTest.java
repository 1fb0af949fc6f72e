/*
 * Tests the check screen by applying ModuleMethods on its frame by selector. As these tests use
 * them, 16 runs $define, 2, 3, 5 and 6 reach the environments, 7 to 10 queue entries, 13 and 14
 * dispatch and look up events, and 1, 11 and 12 log. Taps on stub Buttons travel through
 * Form.dispatch into dispatchEvent. Values sit on the stub FirebaseDB's server, a static map
 * shared by every FirebaseDB and every test.
 */
package com.calsanix.sppuapp.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.FirebaseDB;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the check screen through ModuleMethods on its frame, as the Scheme runtime does.
 */
public class checkFrameTest
{
  /**
   * JUnit makes a new instance for each test, so each test gets a new check, which also becomes
   * check.$instance.
   */
  private final check screen = new check();
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  @Before
  public void capture()
  {
    // Captured so that logged output and error messages can be compared.
    System.setOut(new PrintStream(out, true));
    System.setErr(new PrintStream(err, true));
  }

  private ModuleMethod method(int selector)
  {
    return new ModuleMethod(screen.frame, selector, "selector " + selector);
  }

  private Object call(int selector, Object... args) throws Throwable
  {
    return method(selector).apply(args);
  }

  private Object bound(String name)
  {
    return screen.lookupInFormEnvironment(Symbol.valueOf(name));
  }

  @Test
  public void definingOpensTheScreen() throws Throwable
  {
    call(16);
    assertEquals("Check", screen.getProperty("Button1", "Text"));
    assertTrue(bound("FirebaseDB1") instanceof FirebaseDB);
    assertEquals("balance", screen.globalVarEnvironment.get(Symbol.valueOf("g$tag")));
  }

  @Test
  public void tappingTheButtonsShowsTheStoredValue() throws Throwable
  {
    call(16);
    FirebaseDB database = (FirebaseDB)bound("FirebaseDB1");
    // Stored before the tap: the click asks FirebaseDB1, whose GotValue writes 120 to Button1's
    // text.
    database.StoreValue("balance", 120);
    ((Button)bound("Button1")).Click();
    assertEquals(120, screen.getProperty("Button1", "Text"));
    database.StoreValue("balance", 75);
    ((Button)bound("FloatingButton1")).Click();
    assertEquals(75, screen.getProperty("Button1", "Text"));
  }

  @Test
  public void formEnvironmentBindsAndRefuses() throws Throwable
  {
    Symbol name = Symbol.valueOf("name");
    Symbol unbound = Symbol.valueOf("unbound");
    call(2, name, 5);
    assertEquals(5, call(3, name));
    // Unbound names give FALSE, or the given default, here 7.
    assertEquals(false, call(3, unbound));
    assertEquals(7, call(3, unbound, 7));
    assertEquals(true, call(5, name));
    assertEquals(false, call(5, unbound));
    call(6, name, 9);
    assertEquals(9, screen.globalVarEnvironment.get(name));
    // The low 12 bits of -786431 are 1, so ModuleMethod.apply would name argument 1, the String
    // passed where lookupInFormEnvironment takes a Symbol.
    assertEquals(-786431, screen.frame.match1(method(3), "name", new CallContext()));
    assertEquals(1, assertThrows(WrongType.class, () -> screen.frame.apply1(method(3), "name")).number);
  }

  @Test
  public void registeringBeforeDefiningIsCarriedOut() throws Throwable
  {
    // A separate FirebaseDB reaches the same static server map.
    new FirebaseDB(screen).StoreValue("balance", 42);
    call(8, "check", "Button", "Extra", method(15));
    call(9, Symbol.valueOf("g$other"), method(15));
    call(7, "Extra", "Click");
    // Queued before $define, so this Button1$Click thunk runs during $define, ahead of the
    // screen's own thunks, and Button1 shows 42.
    call(10, method(30));
    call(2, Symbol.valueOf("Extra$Click"), method(30));
    call(16);
    assertEquals(42, screen.getProperty("Button1", "Text"));
    assertEquals("balance", screen.globalVarEnvironment.get(Symbol.valueOf("g$other")));
    new FirebaseDB(screen).StoreValue("balance", 43);
    ((Button)bound("Extra")).Click();
    assertEquals(43, screen.getProperty("Button1", "Text"));
  }

  @Test
  public void eventsAreDispatchedToTheirHandlers() throws Throwable
  {
    call(16);
    Object button = bound("Button1");
    assertEquals(bound("Button1$Click"), call(14, "Button1", "Click"));
    new FirebaseDB(screen).StoreValue("balance", 9);
    assertEquals(true, call(13, button, "Button1", "Click", new Object[0]));
    assertEquals(9, screen.getProperty("Button1", "Text"));
    // Button1's object is not FloatingButton1's binding, so dispatchEvent refuses.
    assertEquals(false, call(13, button, "FloatingButton1", "Click", new Object[0]));
    // Button1$Click takes no arguments, so applying it to one fails. The failure is printed to
    // standard error with the selector, and dispatchEvent gives false.
    assertEquals(false, call(13, button, "Button1", "Click", new Object[] {1}));
    assertTrue(err.toString().contains("selector 30"));
    Object[] right = {button, "Button1", "Click", new Object[0]};
    for (int position = 0; position < 4; position++)
    {
      Object[] args = right.clone();
      args[position] = 0;
      // Putting 0 at position p expects a code whose low 12 bits are p + 1, the 1-based number of
      // the wrong argument.
      assertEquals(-786431 + position, screen.frame.match4(method(13), args[0], args[1], args[2], args[3], new CallContext()));
    }
  }

  @Test
  public void logsAndErrorsReachTheirStreams() throws Throwable
  {
    call(1, "logged");
    call(11, "error");
    call(12, new IllegalStateException("broken"));
    call(12, "plain");
    // No $define ran, so no setProperty lines are mixed into standard output.
    assertEquals(String.format("logged%n"), out.toString());
    assertEquals(String.format("error%nbroken%nplain%n"), err.toString());
  }
}
