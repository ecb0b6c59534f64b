package com.norvanor.lexiaotu6.repository.data;

/** The item that item_knowledge binds; nothing in this part reads one. */
public class KnowledgeItem {
}
