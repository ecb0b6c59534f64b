/*
 * Turns a received vCard file into local contacts. The file is read as UTF-8 with a leading
 * byte-order mark dropped and parsed into cards. Each card becomes its own batch of provider
 * inserts, applied separately, so one card that fails does not undo the others. buildOperations
 * decides which rows a card needs, and phoneType maps vCard TEL types onto the provider's phone
 * type constants. The two counts come back in a ContactImportResult.
 */
package com.zenvezo.phoneclone.core.utils

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import ezvcard.Ezvcard
import ezvcard.VCard
import java.io.File

/** Work done on received files after they are written, such as importing received vCards. */
object ReceiverPostProcessor {

    /**
     * Cards skipped for having no name and no number are in neither count. A file of three cards
     * with one empty card and two good ones gives imported 2, failed 0.
     */
    data class ContactImportResult(val imported: Int, val failed: Int)

    /**
     * Reads a vCard file and inserts each card as a new local raw contact. Cards with neither a
     * name nor a number are skipped; a card whose insert throws counts as failed.
     */
    fun importContactsFromVcf(context: Context, file: File): ContactImportResult {
        var imported = 0
        var failed = 0
        /**
         * A read or parse error here is not caught and leaves the method. Only insert failures
         * further down are counted.
         */
        for (card in Ezvcard.parse(file.readText(Charsets.UTF_8).removePrefix("\uFEFF")).all()) {
            // A null result means the card has nothing to insert. The card is skipped without
            // touching either counter.
            val ops = buildOperations(card) ?: continue
            try {
                // One applyBatch per card keeps each contact's rows in one transaction. Any
                // exception from it, for example a missing permission, lands in failed.
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                imported++
            } catch (e: Exception) {
                failed++
            }
        }
        return ContactImportResult(imported, failed)
    }

    /** The inserts for one card, or null when it has neither a name nor a number. */
    private fun buildOperations(card: VCard): ArrayList<ContentProviderOperation>? {
        val fullName = card.formattedName?.value?.trim()
        // Each structured part becomes a column/value pair. Multi-valued parts are joined with
        // spaces, and blank or null parts are dropped, so a card with only a given name yields one
        // pair.
        val parts = card.structuredName?.let { n ->
            listOf(
                StructuredName.FAMILY_NAME to n.family, StructuredName.GIVEN_NAME to n.given,
                StructuredName.MIDDLE_NAME to n.additionalNames.joinToString(" "),
                StructuredName.PREFIX to n.prefixes.joinToString(" "), StructuredName.SUFFIX to n.suffixes.joinToString(" ")
            ).filter { !it.second.isNullOrBlank() }
        }.orEmpty()
        val phones = card.telephoneNumbers.mapNotNull { tel ->
            val number = (tel.text ?: tel.uri?.number)?.trim()
            // Text is used first and the number from a tel: URI second. Types are upper-cased so
            // that "cell" and "CELL" match alike.
            if (number.isNullOrEmpty()) null else number to phoneType(tel.types.map { it.value.uppercase() })
        }
        if (fullName.isNullOrBlank() && parts.isEmpty() && phones.isEmpty()) return null

        // This insert must stay first. The name and phone rows take the new raw contact id through
        // back reference index 0. The null account type and name make it a local contact.
        val ops = arrayListOf(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        if (!fullName.isNullOrBlank() || parts.isNotEmpty()) {
            val name = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            if (!fullName.isNullOrBlank()) name.withValue(StructuredName.DISPLAY_NAME, fullName)
            // The !! cannot fail, because parts kept only non-blank values.
            parts.forEach { (column, value) -> name.withValue(column, value!!.trim()) }
            ops += name.build()
        }
        for ((number, type) in phones) {
            ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, number)
                .withValue(Phone.TYPE, type)
                .build()
        }
        return ops
    }

    /**
     * The first matching branch wins. HOME plus CELL gives mobile, FAX plus HOME gives home fax,
     * FAX alone gives work fax, and a list with no known type falls back to mobile.
     */
    private fun phoneType(types: List<String>): Int = when {
        "CELL" in types -> Phone.TYPE_MOBILE
        "FAX" in types && "HOME" in types -> Phone.TYPE_FAX_HOME
        "FAX" in types -> Phone.TYPE_FAX_WORK
        "HOME" in types -> Phone.TYPE_HOME
        "WORK" in types -> Phone.TYPE_WORK
        "PAGER" in types -> Phone.TYPE_PAGER
        "MAIN" in types -> Phone.TYPE_MAIN
        else -> Phone.TYPE_MOBILE
    }
}
