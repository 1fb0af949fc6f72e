package com.calsanix.sppuapp.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.FirebaseDB;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import org.junit.Test;

/**
 * Drives the check screen through ModuleMethods on its frame, as the Scheme runtime does.
 */
public class checkFrameTest
{
  private final check screen = new check();

  private Object call(int selector, Object... args) throws Throwable
  {
    return new ModuleMethod(screen.frame, selector, "selector " + selector).apply(args);
  }

  @Test
  public void definingOpensTheScreen() throws Throwable
  {
    call(16);
    assertEquals("Check", screen.getProperty("Button1", "Text"));
    assertTrue(screen.lookupInFormEnvironment(Symbol.valueOf("FirebaseDB1")) instanceof FirebaseDB);
    assertEquals("balance", screen.globalVarEnvironment.get(Symbol.valueOf("g$tag")));
  }
}
