/*
 * Callbacks of an XML parser: element starts and ends with namespace, local and qualified names
 * and an emptiness flag, character data, prefix mappings, comments, processing instructions,
 * special sections, entity evaluation and errors.
 */
package $core$teltetix$50$1284;

/** Xmlp's callbacks. */
public interface XmlpEventSink {
    void fireCharacters(byte[] text);

    void fireComment(String text);

    void fireEndElement(String namespace, String element, String QName, boolean isEmpty);

    void fireEndPrefixMapping(String prefix);

    void fireError(int errorCode, String description);

    void fireEvalEntity(String entity, String[] value);

    void fireIgnorableWhitespace(String text);

    void fireMeta(String text);

    void firePI(String text);

    void fireSpecialSection(String sectionId, String text);

    void fireStartElement(String namespace, String element, String QName, boolean isEmpty);

    void fireStartPrefixMapping(String prefix, String URI);
}
