package com.norvanor.lexiaotu6.repository.data;

/** The item that item_knowledge_detail and item_lxrlist_detail bind; nothing in this part reads one. */
public class KnowledgeDetailData {
}
