// Stand-in for flutter_contacts' contact picker (TaskRunnable kind 8): its request code.
package app.contacts;

public class ContactPicker {
  public int requestCode;
}
