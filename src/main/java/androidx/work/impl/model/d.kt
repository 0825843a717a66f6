/*
 * Inserts one WorkTag per tag for the given id, and an empty set inserts nothing; b forwards to a.
 */
package androidx.work.impl.model

object d {
    @JvmStatic
    fun a(dao: WorkTagDao, id: String, tags: Set<String>) {
        tags.iterator().forEach { dao.insert(WorkTag(it, id)) }
    }

    @JvmStatic
    fun b(dao: WorkTagDao, id: String, tags: Set<String>) {
        a(dao, id, tags)
    }
}
