/*
 * Checks the design-time JavaBeans support of each bean class listed in BEANS: introspection, the
 * BeanInfo classes with their property editors and icons, the about-box editor, and Java
 * serialization of a configured bean. Each looping test loads a bean by name from the teltetix
 * package and skips the BeanInfo checks for a bean whose BeanInfo class cannot be found. The tests
 * share only the constant name list.
 */
package teltetix;

import static org.junit.Assert.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;

import org.junit.Test;

public class DesignTimeTest {
  /**
   * Simple class names, each resolved as teltetix.<name> and teltetix.<name>BeanInfo. Adding a
   * name here puts that bean through every looping test, including the need for a settable
   * host-like String property.
   */
  private static final String[] BEANS = {"Filemailer", "Ftp", "Htmlmailer", "Http", "Imap", "Ipdaemon", "Ipinfo", "Ipport", "Ldap",
      "Mcast", "Mime", "Mx", "Netclock", "Netcode", "Nntp", "Pop", "Rcp", "Rexec", "Rshell", "Snmp", "Snpp", "Soap", "Telnet", "Tftp",
      "Udpport", "Webform", "Webupload", "Whois", "Xmlp"};

  /**
   * Returns null instead of throwing when the BeanInfo class is absent, so callers treat a missing
   * BeanInfo as nothing to check rather than as a failure.
   */
  private static Class<?> beanInfoClass(String bean) {
    try {
      return Class.forName("teltetix." + bean + "BeanInfo");
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  @Test
  public void beanInfosResolveAndEditorsMapTagsToConstants() throws Exception {
    for (String bean : BEANS) {
      Class<?> beanClass = Class.forName("teltetix." + bean);
      // The standard Introspector must find exactly one event set on each bean.
      assertTrue(bean, Introspector.getBeanInfo(beanClass).getEventSetDescriptors().length == 1);
      Class<?> infoClass = beanInfoClass(bean);
      if (infoClass == null) continue;
      PropertyDescriptor[] properties = ((BeanInfo) infoClass.getDeclaredConstructor().newInstance()).getPropertyDescriptors();
      // The assertion message reads a null descriptor array as the BeanInfo naming a property or
      // method the bean does not have.
      assertNotNull(bean + "BeanInfo names a member the bean lacks", properties);
      for (PropertyDescriptor p : properties) {
        // Properties without a custom editor, and the about-box entry, have no tag list to check.
        if (p.getPropertyEditorClass() == null || p.getPropertyEditorClass() == AboutPropertyEditor.class) continue;
        PropertyEditor editor = (PropertyEditor) p.getPropertyEditorClass().getDeclaredConstructor().newInstance();
        // Round trip for each tag: setting tag X must give the value of the bean's public static
        // field named X, and reading the editor back must return X.
        for (String tag : editor.getTags()) {
          editor.setAsText(tag);
          assertEquals(bean + "." + tag, beanClass.getField(tag).get(null), editor.getValue());
          assertEquals(tag, editor.getAsText());
        }
      }
    }
  }

  @Test
  public void aboutBoxShowsTheEvaluationText() throws Exception {
    AboutPropertyEditor about = new AboutPropertyEditor();
    assertTrue(about.getAsText().startsWith("IP*Works! V5 Java Edition"));
    JEditorPane pane = (JEditorPane) about.getCustomEditor();
    assertTrue(pane.getText(), pane.getText().contains("evaluation version"));
    // A split limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
    // number of occurrences, and exactly one is demanded.
    assertEquals(pane.getText(), 1, pane.getText().split("All rights reserved", -1).length - 1);
  }

  @Test
  public void iconsLoadAtTheirSizes() throws Exception {
    for (String bean : BEANS) {
      Class<?> infoClass = beanInfoClass(bean);
      if (infoClass == null) continue;
      BeanInfo info = (BeanInfo) infoClass.getDeclaredConstructor().newInstance();
      // Only the width of the small icon and the height of the large one are compared.
      assertEquals(bean, 16, new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_16x16)).getIconWidth());
      assertEquals(bean, 32, new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_32x32)).getIconHeight());
    }
  }

  @Test
  public void configuredBeansSurviveSerialization() throws Exception {
    for (String bean : BEANS) {
      Object object = Class.forName("teltetix." + bean).getDeclaredConstructor().newInstance();
      PropertyDescriptor timeout = null, text = null;
      // Stopping introspection at Object leaves out the getClass property, so only the bean's own
      // properties with both a getter and a setter are examined.
      for (PropertyDescriptor p : Introspector.getBeanInfo(object.getClass(), Object.class).getPropertyDescriptors()) {
        if (p.getReadMethod() == null || p.getWriteMethod() == null) continue;
        if (p.getName().equalsIgnoreCase("timeout")) timeout = p;
        // When several names match, the last one in descriptor order wins. The timeout match is
        // case-insensitive too.
        if (p.getPropertyType() == String.class && p.getName().matches("(?i)remoteHost|mailServer|newsServer|serverName|url|TFTPServer|timeServer|DNSServer|localHost|server|boundary|fileName|extraNameChars|serviceProtocol")) text = p;
      }
      // Every bean needs one of these String properties, or the round trip below has nothing to
      // check.
      assertNotNull(bean, text);
      text.getWriteMethod().invoke(object, "127.0.0.1");
      if (timeout != null) timeout.getWriteMethod().invoke(object, 17);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Serializes to memory and reads back a separate instance. Values read from that copy show
      // that both properties were kept.
      new ObjectOutputStream(bytes).writeObject(object);
      Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
      assertEquals(bean, "127.0.0.1", text.getReadMethod().invoke(copy));
      // Compared with Integer 17, so the getter must return an int or an Integer.
      if (timeout != null) assertEquals(bean, 17, timeout.getReadMethod().invoke(copy));
    }
  }
}
