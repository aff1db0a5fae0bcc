/*
 * Runs the flutter_contacts plugin's channel against contacts and blocked-number content providers
 * that are set up before each launch, then checks the maps and lists it answers. call forwards a
 * method and its arguments. error expects a FlutterException with the flutter_contacts_error code
 * and returns its message. Contacts are built from the map shape made by contact, read back under
 * the ids the provider hands out in creation order, edited the way Dart would edit a loaded map,
 * and deleted. Groups, blocked numbers, device lists, settings screens and error messages each
 * have their own test.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import com.android.providers.blockednumber.BlockedNumberProvider;
import com.android.providers.contacts.ContactsProvider2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flutter_contacts plugin's channel, on the device's contacts and blocked-numbers providers. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
  private static final String CHANNEL = "flutter_contacts";
  private static final Map<String, String> ACCOUNT = Map.of("type", "com.example", "name", "me");
  private BinaryMessenger dart;

  @Before
  public void start() {
    // Both providers are set up before the activity launches, so the plugin's queries on these
    // authorities reach them.
    Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
    Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
    dart = DartSide.of(DartSide.launch());
  }

  private Object call(String method, Map<String, ?> arguments) throws Exception {
    return DartSide.invoke(dart, CHANNEL, method, arguments);
  }

  /**
   * A successful call turns into an AssertionError naming the answer. That error is not caught
   * here, so only a FlutterException with the contacts code passes, and its message is returned.
   */
  private String error(String method, Map<String, ?> arguments) throws Exception {
    try {
      throw new AssertionError(method + " answered " + call(method, arguments));
    } catch (FlutterException e) {
      assertEquals("flutter_contacts_error", e.code);
      return e.getMessage();
    }
  }

  /**
   * A first name and one phone number labelled mobile, the shape crud.create accepts.
   */
  private static Map<String, Object> contact(String first, String phone) {
    return Map.of("name", Map.of("first", first), "phones", List.of(Map.of("number", phone, "label", Map.of("label", "mobile"))));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void createsReadsUpdatesAndDeletesContacts() throws Exception {
    // Ids are strings counted from 1 in creation order, so the three contacts get 1, 2 and 3.
    assertEquals("1", call("crud.create", Map.of("contact", contact("Anna", "+79001112233"))));
    assertEquals(List.of("2", "3"), call("crud.createAll", Map.of("contacts", List.of(contact("Boris", "+7900444"), contact("Vera", "+7900555")))));

    // properties limits what is loaded, and displayName comes back from the stored first name.
    Map<String, Object> anna = (Map<String, Object>) call("crud.get", Map.of("id", "1", "properties", List.of("name", "phone")));
    assertEquals("Anna", anna.get("displayName"));
    Map<String, Object> phone = ((List<Map<String, Object>>) anna.get("phones")).get(0);
    assertEquals("+79001112233", phone.get("number"));
    // A phone filter matches part of a number, so 444 finds only Boris.
    assertEquals(List.of("Boris"), names((List<?>) call("crud.getAll", Map.of("filter", Map.of("type", "phone", "value", "444")))));

    // The loaded contact comes back with a new name and number, as Dart edits it.
    Map<String, Object> edited = new HashMap<>(anna);
    // The name's metadata from the loaded contact is kept; an update without metadata fails, as
    // the error test shows.
    edited.put("name", Map.of("first", "Anya", "metadata", ((Map<?, ?>) anna.get("name")).get("metadata")));
    Map<String, Object> newPhone = new HashMap<>(phone);
    newPhone.put("number", "+79001112299");
    edited.put("phones", List.of(newPhone));
    // update answers null on success.
    assertNull(call("crud.update", Map.of("contact", edited)));
    Map<?, ?> updated = (Map<?, ?>) call("crud.get", Map.of("id", "1", "properties", List.of("name", "phone")));
    assertEquals("Anya", updated.get("displayName"));
    assertEquals("+79001112299", ((Map<?, ?>) ((List<?>) updated.get("phones")).get(0)).get("number"));
    // The update changed the number's row in place.
    assertEquals(phone.get("metadata"), ((Map<?, ?>) ((List<?>) updated.get("phones")).get(0)).get("metadata"));

    // Boris is reloaded with phones only, and his list is emptied, so updateAll removes his
    // number.
    Map<String, Object> boris = new HashMap<>((Map<String, Object>) call("crud.get", Map.of("id", "2", "properties", List.of("phone"))));
    boris.put("phones", List.of());
    assertNull(call("crud.updateAll", Map.of("contacts", List.of(boris))));
    assertEquals(List.of(), ((Map<?, ?>) call("crud.get", Map.of("id", "2", "properties", List.of("phone")))).get("phones"));

    // delete takes one id and deleteAll a list, which leaves only Vera.
    assertNull(call("crud.delete", Map.of("id", "1")));
    assertNull(call("crud.deleteAll", Map.of("ids", List.of("2"))));
    assertEquals(List.of("Vera"), names((List<?>) call("crud.getAll", Map.of())));
  }

  /**
   * Maps each contact to its displayName, keeping list order.
   */
  private static List<Object> names(List<?> contacts) {
    return contacts.stream().map(c -> ((Map<?, ?>) c).get("displayName")).collect(java.util.stream.Collectors.toList());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void groupsHoldContactsOfTheirAccount() throws Exception {
    // The new group reports the account it was created in.
    Map<String, Object> group = (Map<String, Object>) call("groups.create", Map.of("name", "Family", "account", ACCOUNT));
    assertEquals(ACCOUNT, group.get("account"));
    // Anna is created in the group's account and Boris in none, which decides who may join the
    // group.
    call("crud.create", Map.of("contact", contact("Anna", "+7900111"), "account", ACCOUNT));
    call("crud.create", Map.of("contact", contact("Boris", "+7900222")));

    // Group 1 is the group just made, and contact 1 is Anna.
    assertNull(call("groups.addContacts", Map.of("groupId", "1", "contactIds", List.of("1"))));
    assertEquals(List.of("Family"), ((List<Map<?, ?>>) call("groups.getForContact", Map.of("contactId", "1"))).stream().map(g -> g.get("name")).collect(java.util.stream.Collectors.toList()));
    // withContactCount adds a contactCount, here 1 for Anna.
    assertEquals(1, ((Map<?, ?>) call("groups.get", Map.of("groupId", "1", "withContactCount", true))).get("contactCount"));
    // Filtering by account lists only contacts with a raw contact in that account.
    assertEquals(List.of("Anna"), names((List<?>) call("crud.getAll", Map.of("account", ACCOUNT))));
    // A contact with no raw contact in the group's account cannot join it.
    assertTrue(error("groups.addContacts", Map.of("groupId", "1", "contactIds", List.of("2"))).contains("matching group account: com.example/me"));

    // After deletion the group list is empty. Deleting again fails as not found, and a non-numeric
    // id fails with a format message.
    assertNull(call("groups.delete", Map.of("groupId", "1")));
    assertEquals(List.of(), call("groups.getAll", Map.of()));
    assertEquals("Group not found or could not be deleted", error("groups.delete", Map.of("groupId", "1")));
    assertEquals("Invalid group ID format", error("groups.delete", Map.of("groupId", "family")));
  }

  @Test
  public void blockedNumbersAndTheDevicesOtherLists() throws Exception {
    assertEquals(true, call("blockedNumbers.isAvailable", null));
    // block and unblock take lists of numbers, and isBlocked and getAll reflect each change.
    assertNull(call("blockedNumbers.block", Map.of("numbers", List.of("+79990001122"))));
    assertEquals(true, call("blockedNumbers.isBlocked", Map.of("number", "+79990001122")));
    Map<?, ?> blocked = (Map<?, ?>) ((List<?>) call("blockedNumbers.getAll", null)).get(0);
    assertEquals("+79990001122", blocked.get("number"));
    assertNull(call("blockedNumbers.unblock", Map.of("numbers", List.of("+79990001122"))));
    assertEquals(false, call("blockedNumbers.isBlocked", Map.of("number", "+79990001122")));

    // With nothing set up, the profile and the default account are null, and the account and SIM
    // lists are empty.
    assertNull(call("profile.get", null));
    assertEquals(List.of(), call("accounts.getAll", null));
    assertNull(call("accounts.getDefault", null));
    assertEquals(List.of(), call("sim.get", null));
    // For type ringtone, the default is the ringtone URI under system settings.
    assertEquals("content://settings/system/ringtone", call("ringtones.getDefaultUri", Map.of("type", "ringtone")));
  }

  @Test
  public void settingsScreensOpenAndAnswerNull() throws Exception {
    // Opening settings starts an activity and answers null; the details screen is addressed to the
    // app's own package URI.
    assertNull(call("permissions.openSettings", null));
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    assertEquals("package:ru.galteria.app", started.getDataString());
    // Each started intent is taken from the application's queue once, so this read gets the
    // default-apps screen.
    assertNull(call("blockedNumbers.openDefaultAppSettings", null));
    assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
  }

  @Test
  public void failuresAnswerTheContactsError() throws Exception {
    // An unknown id fails with a message naming that id.
    assertEquals("Contact with ID 99 not found", error("crud.get", Map.of("id", "99")));
    // A handler that throws is answered with the method and the exception's message.
    assertTrue(error("crud.get", Map.of()).startsWith("Failed to handle crud.get: "));
    // A contact map without an id cannot be updated.
    assertEquals("Contact ID is required for update", error("crud.update", Map.of("contact", contact("Anna", "+7900"))));
    assertTrue(error("crud.update", Map.of("contact", Map.of("id", "1"))).contains("Contact must have metadata"));
    // crud.merge is not handled, so it answers notImplemented instead of the contacts error.
    assertSame(DartSide.NOT_IMPLEMENTED, call("crud.merge", null));
  }
}
