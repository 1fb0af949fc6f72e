package com.calsanix.sppuapp.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.FirebaseDB;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the check screen through ModuleMethods on its frame, as the Scheme runtime does.
 */
public class checkFrameTest
{
  private final check screen = new check();
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  @Before
  public void capture()
  {
    System.setOut(new PrintStream(out, true));
    System.setErr(new PrintStream(err, true));
  }

  private Object call(int selector, Object... args) throws Throwable
  {
    return new ModuleMethod(screen.frame, selector, "selector " + selector).apply(args);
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
  public void dispatchingAnEventRunsItsHandler() throws Throwable
  {
    call(16);
    new FirebaseDB(screen).StoreValue("balance", 9);
    assertEquals(true, call(13, bound("Button1"), "Button1", "Click", new Object[0]));
    assertEquals(9, screen.getProperty("Button1", "Text"));
  }

  @Test
  public void exceptionsReachStandardError() throws Throwable
  {
    call(12, new IllegalStateException("broken"));
    assertEquals(String.format("broken%n"), err.toString());
  }
}
