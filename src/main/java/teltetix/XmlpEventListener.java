/*
 * Callback contract with one method for each event payload type, each taking its matching event
 * object; implementers must provide all twelve. Extending the EventListener marker interface lets
 * bean tooling recognise it as a listener type.
 */
package teltetix;

import java.util.EventListener;

public interface XmlpEventListener extends EventListener
{
  public void characters(XmlpCharactersEvent event);
  public void comment(XmlpCommentEvent event);
  public void endElement(XmlpEndElementEvent event);
  public void endPrefixMapping(XmlpEndPrefixMappingEvent event);
  public void error(XmlpErrorEvent event);
  public void evalEntity(XmlpEvalEntityEvent event);
  public void ignorableWhitespace(XmlpIgnorableWhitespaceEvent event);
  public void meta(XmlpMetaEvent event);
  public void PI(XmlpPIEvent event);
  public void specialSection(XmlpSpecialSectionEvent event);
  public void startElement(XmlpStartElementEvent event);
  public void startPrefixMapping(XmlpStartPrefixMappingEvent event);
}
