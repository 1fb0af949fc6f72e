package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for App Inventor's FirebaseDB: the Firebase server is a map in this process.
 */
public class FirebaseDB implements Component
{
  /**
   * The server's content, tag to value.
   */
  static final Map<String, Object> server = new HashMap<>();
  private final Form form;

  public FirebaseDB(Form form)
  {
    this.form = form;
  }

  public void StoreValue(String tag, Object value)
  {
    server.put(tag, value);
  }

  /**
   * Raises GotValue with the tag and its value, or valueIfTagNotThere.
   */
  public void GetValue(String tag, Object valueIfTagNotThere)
  {
    form.dispatch(this, "GotValue", tag, server.getOrDefault(tag, valueIfTagNotThere));
  }
}
