/*
 * Navigation arguments for a payment confirmation screen, read from a Bundle into a private map.
 * fromBundle is the only way to create an instance and it requires all five keys, so every getter
 * finds its entry. The boolean and float are stored boxed and unboxed again by their getters.
 * equals and hashCode compare the same five values, which keeps the two consistent.
 */
package app.payment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentConfirmationArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap values = new HashMap();

  private PaymentConfirmationArgs() {
  }
  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentConfirmationArgs fromBundle(@NonNull Bundle bundle) {
    PaymentConfirmationArgs retVal = new PaymentConfirmationArgs();
    // Sets the loader the bundle uses to unparcel its contents before any key is read.
    bundle.setClassLoader(PaymentConfirmationArgs.class.getClassLoader());
    if (bundle.containsKey("isPaymentMade")) {
      boolean isPaymentMade;
      // If the key holds a value of another type, getBoolean returns false rather than failing.
      isPaymentMade = bundle.getBoolean("isPaymentMade");
      retVal.values.put("isPaymentMade", isPaymentMade);
    } else {
      throw new IllegalArgumentException("Required argument \"isPaymentMade\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("referenceNumber")) {
      String referenceNumber;
      // getString returns null for a key mapped to null or to a non-string value, and either case
      // is rejected below.
      referenceNumber = bundle.getString("referenceNumber");
      if (referenceNumber == null) {
        throw new IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.");
      }
      retVal.values.put("referenceNumber", referenceNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("valuePaid")) {
      float valuePaid;
      // A value of another type under this key reads as 0.0.
      valuePaid = bundle.getFloat("valuePaid");
      retVal.values.put("valuePaid", valuePaid);
    } else {
      throw new IllegalArgumentException("Required argument \"valuePaid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bankAccountName")) {
      String bankAccountName;
      bankAccountName = bundle.getString("bankAccountName");
      if (bankAccountName == null) {
        throw new IllegalArgumentException("Argument \"bankAccountName\" is marked as non-null but was passed a null value.");
      }
      retVal.values.put("bankAccountName", bankAccountName);
    } else {
      throw new IllegalArgumentException("Required argument \"bankAccountName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("date")) {
      String date;
      date = bundle.getString("date");
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      retVal.values.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    // The checks run in a fixed order, so a bundle missing several keys reports only the first
    // missing one.
    return retVal;
  }
  @SuppressWarnings("unchecked")
  @NonNull
  public String getBankAccountName() {
    return (String) values.get("bankAccountName");
  }
  @SuppressWarnings("unchecked")
  @NonNull
  public String getDate() {
    return (String) values.get("date");
  }
  @SuppressWarnings("unchecked")
  public boolean getPaymentMade() {
    // Unboxing cannot fail here because fromBundle always stores this key.
    return (boolean) values.get("isPaymentMade");
  }
  @SuppressWarnings("unchecked")
  @NonNull
  public String getReferenceNumber() {
    return (String) values.get("referenceNumber");
  }
  @SuppressWarnings("unchecked")
  public float getValuePaid() {
    return (float) values.get("valuePaid");
  }
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaymentConfirmationArgs that = (PaymentConfirmationArgs) object;
    // The key presence checks always agree for instances built by fromBundle, so the value checks
    // decide the result.
    if (values.containsKey("isPaymentMade") != that.values.containsKey("isPaymentMade")) {
      return false;
    }
    if (getPaymentMade() != that.getPaymentMade()) {
      return false;
    }
    if (values.containsKey("referenceNumber") != that.values.containsKey("referenceNumber")) {
      return false;
    }
    if (getReferenceNumber() != null ? !getReferenceNumber().equals(that.getReferenceNumber()) : that.getReferenceNumber() != null) {
      return false;
    }
    if (values.containsKey("valuePaid") != that.values.containsKey("valuePaid")) {
      return false;
    }
    // Float.compare treats two NaN values as equal and 0.0 and -0.0 as different, which matches
    // floatToIntBits in hashCode.
    if (Float.compare(that.getValuePaid(), getValuePaid()) != 0) {
      return false;
    }
    if (values.containsKey("bankAccountName") != that.values.containsKey("bankAccountName")) {
      return false;
    }
    if (getBankAccountName() != null ? !getBankAccountName().equals(that.getBankAccountName()) : that.getBankAccountName() != null) {
      return false;
    }
    if (values.containsKey("date") != that.values.containsKey("date")) {
      return false;
    }
    if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
      return false;
    }
    return true;
  }
  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // A 31-multiplier hash in which the null checks give 0 for a missing string, though fromBundle
    // never stores null.
    result = 31 * result + (getPaymentMade() ? 1 : 0);
    result = 31 * result + (getReferenceNumber() != null ? getReferenceNumber().hashCode() : 0);
    result = 31 * result + Float.floatToIntBits(getValuePaid());
    result = 31 * result + (getBankAccountName() != null ? getBankAccountName().hashCode() : 0);
    result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
    return result;
  }
  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    // Lists all five values in the order fromBundle reads them.
    return "PaymentConfirmationFragmentArgs{"
        + "isPaymentMade=" + getPaymentMade()
        + ", referenceNumber=" + getReferenceNumber()
        + ", valuePaid=" + getValuePaid()
        + ", bankAccountName=" + getBankAccountName()
        + ", date=" + getDate()
        + "}";
  }
}
