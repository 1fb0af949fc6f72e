package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's Button: a tap raises Click.
 */
public class Button implements Component
{
  private final Form form;

  public Button(Form form)
  {
    this.form = form;
  }

  /**
   * Taps the button.
   */
  public void Click()
  {
    form.dispatch(this, "Click");
  }
}
