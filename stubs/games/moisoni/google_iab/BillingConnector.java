// Billing stand-in: replaces BillingConnector of an in-app billing library that no package
// registry serves. AboutActivity only declares a field of this type and calls nothing on it, so
// nothing can be bought through it here.
package games.moisoni.google_iab;

public class BillingConnector {
}
