package com.zenvezo.phoneclone.core.utils

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset

/** Work done on received files after they are written, such as importing received vCards. */
object ReceiverPostProcessor {

    data class ContactImportResult(val imported: Int, val failed: Int)

    private class Card {
        var fullName: String? = null
        var nameParts: List<String>? = null
        val phones = mutableListOf<Pair<String, Int>>()
    }

    /**
     * Parses a vCard 2.1/3.0 file and inserts each card as a new local raw contact. Cards with
     * neither a name nor a number are skipped; a card whose insert throws counts as failed.
     */
    fun importContactsFromVcf(context: Context, file: File): ContactImportResult {
        var imported = 0
        var failed = 0
        for (card in parseVcf(file.readText(Charsets.UTF_8).removePrefix("\uFEFF"))) {
            if (card.fullName.isNullOrBlank() && card.nameParts.isNullOrEmpty() && card.phones.isEmpty()) continue
            try {
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, buildOperations(card))
                imported++
            } catch (e: Exception) {
                failed++
            }
        }
        return ContactImportResult(imported, failed)
    }

    private fun buildOperations(card: Card): ArrayList<ContentProviderOperation> {
        val ops = arrayListOf(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        val parts = card.nameParts
        if (!card.fullName.isNullOrBlank() || !parts.isNullOrEmpty()) {
            val name = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            card.fullName?.takeIf { it.isNotBlank() }?.let { name.withValue(StructuredName.DISPLAY_NAME, it) }
            if (parts != null) {
                val columns = listOf(
                    StructuredName.FAMILY_NAME, StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME,
                    StructuredName.PREFIX, StructuredName.SUFFIX
                )
                columns.forEachIndexed { i, column ->
                    parts.getOrNull(i)?.takeIf { it.isNotBlank() }?.let { name.withValue(column, it) }
                }
            }
            ops += name.build()
        }
        for ((number, type) in card.phones) {
            ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, number)
                .withValue(Phone.TYPE, type)
                .build()
        }
        return ops
    }

    private fun parseVcf(text: String): List<Card> {
        val cards = mutableListOf<Card>()
        var current: Card? = null
        for (line in unfold(text)) {
            val colon = line.indexOf(':')
            if (colon <= 0) continue
            val params = line.substring(0, colon).split(';')
            val property = params[0].substringAfterLast('.').trim().uppercase()
            val rawValue = line.substring(colon + 1)
            when (property) {
                "BEGIN" -> if (rawValue.trim().equals("VCARD", true)) current = Card()
                "END" -> if (rawValue.trim().equals("VCARD", true)) {
                    current?.let { cards += it }
                    current = null
                }
                "FN" -> current?.fullName = unescape(decodeValue(rawValue, params)).trim()
                "N" -> current?.nameParts = splitStructured(decodeValue(rawValue, params)).map { unescape(it).trim() }
                "TEL" -> {
                    val number = decodeValue(rawValue, params).trim().removePrefix("tel:")
                    if (number.isNotEmpty()) current?.phones?.add(number to phoneType(params))
                }
            }
        }
        return cards
    }

    /** Joins folded lines: 3.0 continuation lines start with a space or tab; 2.1 quoted-printable lines end with '='. */
    private fun unfold(text: String): List<String> {
        val lines = mutableListOf<String>()
        for (raw in text.split("\r\n", "\n", "\r")) {
            val last = lines.lastOrNull()
            when {
                last != null && last.endsWith("=") && isQuotedPrintable(last) ->
                    lines[lines.size - 1] = last.dropLast(1) + raw.trimStart()
                last != null && raw.isNotEmpty() && (raw[0] == ' ' || raw[0] == '\t') ->
                    lines[lines.size - 1] = last + raw.substring(1)
                else -> lines += raw
            }
        }
        return lines
    }

    private fun isQuotedPrintable(line: String): Boolean =
        line.substringBefore(':').uppercase().contains("QUOTED-PRINTABLE")

    private fun decodeValue(value: String, params: List<String>): String {
        if (params.none { it.uppercase().contains("QUOTED-PRINTABLE") }) return value
        val charsetName = params.firstOrNull { it.trim().uppercase().startsWith("CHARSET=") }
            ?.substringAfter('=')?.trim()
        val charset = try {
            if (charsetName.isNullOrEmpty()) Charsets.UTF_8 else Charset.forName(charsetName)
        } catch (e: Exception) {
            Charsets.UTF_8
        }
        val out = ByteArrayOutputStream()
        var i = 0
        while (i < value.length) {
            val c = value[i]
            if (c == '=' && i + 2 < value.length) {
                val byte = value.substring(i + 1, i + 3).toIntOrNull(16)
                if (byte != null) {
                    out.write(byte)
                    i += 3
                    continue
                }
            }
            out.write(c.toString().toByteArray(charset))
            i++
        }
        return String(out.toByteArray(), charset)
    }

    /** Splits a structured value on ';' that is not escaped with a backslash. */
    private fun splitStructured(value: String): List<String> {
        val parts = mutableListOf<String>()
        val sb = StringBuilder()
        var i = 0
        while (i < value.length) {
            val c = value[i]
            when {
                c == '\\' && i + 1 < value.length -> {
                    sb.append(c).append(value[i + 1])
                    i++
                }
                c == ';' -> {
                    parts += sb.toString()
                    sb.setLength(0)
                }
                else -> sb.append(c)
            }
            i++
        }
        parts += sb.toString()
        return parts
    }

    private fun unescape(value: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < value.length) {
            val c = value[i]
            if (c == '\\' && i + 1 < value.length) {
                val next = value[i + 1]
                sb.append(if (next == 'n' || next == 'N') '\n' else next)
                i += 2
            } else {
                sb.append(c)
                i++
            }
        }
        return sb.toString()
    }

    private fun phoneType(params: List<String>): Int {
        val types = params.drop(1).flatMap { param ->
            param.substringAfter('=').split(',').map { it.trim().uppercase() }
        }
        return when {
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
}
