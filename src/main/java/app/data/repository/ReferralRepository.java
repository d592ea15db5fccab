/*
 * Declares an empty class, held by ReferralViewModel as its repository.
 */
package app.data.repository;

public final class ReferralRepository {}
