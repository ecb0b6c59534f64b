/*
 * Reads the device's contacts through the ContactsContract provider and turns them into transfer
 * items whose URIs point at each contact's vCard. queryContactsWithPhone does the main pass: one
 * query over all contacts sorted by display name, plus one phone lookup for each contact that has
 * a number. queryContacts keeps just the items, and exportAllContactsToVcf reuses that list to
 * copy every readable card into one cache file.
 */
package com.zenvezo.phoneclone.data.source

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class ContactDataSource(private val context: Context) {

    fun queryContacts(): List<TransferItem> {
        return queryContactsWithPhone().map { it.first }
    }

    fun queryContactsWithPhone(): List<Pair<TransferItem, String?>> {
        val results = mutableListOf<Pair<TransferItem, String?>>()

        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
        )

        val cursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            projection,
            null,
            null,
            "${ContactsContract.Contacts.DISPLAY_NAME} ASC"
        )

        cursor?.use {
            // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if a
            // projected column is absent instead of returning -1.
            val idCol = it.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
            val nameCol = it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
            val lookupCol = it.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY)
            val hasPhoneCol = it.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)

            while (it.moveToNext()) {
                val contactId = it.getLong(idCol)
                val displayName = it.getString(nameCol) ?: "未知联系人"
                // A contact without a lookup key cannot get a vCard URI, so it is skipped entirely
                // rather than listed.
                val lookupKey = it.getString(lookupCol) ?: continue
                val hasPhone = it.getInt(hasPhoneCol) > 0

                val vcardUri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_VCARD_URI,
                    lookupKey
                )

                // The extra phone query runs only when HAS_PHONE_NUMBER is above zero, which saves
                // a round trip for contacts without numbers.
                val phoneNumber = if (hasPhone) queryPrimaryPhone(contactId) else null

                // The id comes from the provider row id, so contact 42 becomes contact_42 and
                // repeated scans give it the same id.
                results.add(
                    TransferItem(
                        id = "contact_$contactId",
                        category = DataCategory.CONTACT,
                        name = displayName,
                        uri = vcardUri,
                        relativePath = "contacts/",
                        sizeBytes = estimateContactSize(contactId),
                        mimeType = "text/vcard",
                        displaySubtitle = phoneNumber
                    ) to phoneNumber
                )
            }
        }

        return results
    }

    private fun queryPrimaryPhone(contactId: Long): String? {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        val selection = "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?"
        val selectionArgs = arrayOf(contactId.toString())

        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection, selection, selectionArgs, null
        )

        cursor?.use {
            // Only the first matching row is read, and no sort order is given, so the provider
            // decides which number comes back when there are several.
            if (it.moveToFirst()) {
                return it.getString(0)
            }
        }
        return null
    }

    fun exportAllContactsToVcf(): TransferItem? {
        val contacts = queryContacts()
        if (contacts.isEmpty()) return null

        // The file name is fixed, so each export overwrites the previous one in the app cache
        // directory.
        val outputFile = File(context.cacheDir, "all_contacts.vcf")
        FileOutputStream(outputFile).use { fos ->
            contacts.forEach { contact ->
                try {
                    // Contacts whose vCard stream is null or throws are left out, so the file may
                    // hold fewer cards than contacts. A card is read whole before it is written, so
                    // a stream that fails partway adds nothing.
                    context.contentResolver.openInputStream(contact.uri)?.use { input ->
                        fos.write(input.readBytes())
                    }
                } catch (e: Exception) {
                    // Skip contacts whose vCard can't be read
                }
            }
        }

        // The item is built after the use block has closed the stream, so the file length counts
        // every card written. Each export gets a fresh random UUID.
        return TransferItem(
            id = UUID.randomUUID().toString(),
            category = DataCategory.CONTACT,
            name = "all_contacts.vcf",
            uri = Uri.fromFile(outputFile),
            relativePath = "contacts/",
            sizeBytes = outputFile.length(),
            mimeType = "text/vcard"
        )
    }

    private fun estimateContactSize(contactId: Long): Long {
        return 400L
    }
}
