/*
 * Builds a bean property editor whose custom editor is a read-only HTML panel that shows build and
 * license details. getCustomEditor reads embedded license bytes and checks them against a product
 * key. It then builds the whole HTML string in one pass. The check result decides between the
 * evaluation wording and the licensed wording that shows the license id. getAsText gives the short
 * text form shown in a property sheet.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.LicenseVerifier;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

import javax.swing.JEditorPane;

public class AboutPropertyEditor extends PropertyEditorSupport {
  /**
   * The panel shows this value from character 6 onward, so "5.0.0.1284".substring(6) gives the
   * build number "1284".
   */
  public static final String VERSION = "5.0.0.1284";

  /**
   * Returning true makes a property sheet ask getCustomEditor for the HTML panel instead of
   * offering only text editing.
   */
  public boolean supportsCustomEditor() {
    return true;
  }

  public String getAsText() {
    return "IP*Works! V5 Java Edition - www.acme-components.example";
  }

  /**
   * Replaced on every getCustomEditor call, so it only refers to the most recently built panel.
   */
  public JEditorPane editorPane;

  public Component getCustomEditor() {
    // Starts nonzero so that a failure before verify returns leaves the evaluation branch
    // selected.
    int lv = -1;
    byte[] key = new byte[0];
    try {
      key = EmbeddedDataReader.readEmbeddedBytes();
      
      // Verify the license data; a result of 0 means a valid license
      byte[] temp = new byte[17];
      LicenseManager.loadProductKey(temp);
      lv = LicenseVerifier.verify(key, temp, 0);
      // Zero bytes in the first 40 become spaces (32), so the license id printed later, which
      // takes exactly those 40 bytes as a string, holds no NUL characters.
      for (int i = 0; i < 40; i++) if (key[i] == 0) key[i] = 32;
    }
    catch (Exception e) {}
    editorPane = new JEditorPane();
    editorPane.setText("jEditorPane1");
    // The content type must be set before the final setText, so that the markup is rendered as
    // HTML rather than shown as raw text; the placeholder text above is overwritten there.
    editorPane.setContentType("text/html");
    String html = "";
    html += "<TABLE BORDER=0 WIDTH=500>";
    html += "<TR>";
    html += "<TD WIDTH=140 VALIGN=TOP><IMG SRC=\"http://www.acme-components.example/img/jabout.gif\" WIDTH=110 HEIGHT=32 ALIGN=BOTTOM BORDER=0>";
    html += "<TD VALIGN=TOP COLSPAN=2><FONT FACE=sans-serif SIZE=-1><B>" + "IP*Works! Java Edition Version 5.0" + " [Build " + VERSION.substring(6) + "]" + "</B><BR>";
    html += "Copyright (c) 2003" + " Acme Components Ltd. - All rights reserved." + "";
    html += "<TR><TD COLSPAN=3>";
    html += "<HR ALIGN=CENTER SIZE=1 NOSHADE>";
    // Only a verify result of 0 reaches the else branch with the license id. Any other value,
    // including the initial -1 left by an exception, shows the evaluation notice.
    if (0 != lv) {
      html += "<FONT FACE=sans-serif SIZE=-1>";
      html += "This application uses an evaluation version of " + "IP*Works!" + " Java Edition" + ". ";
      html += "You may use it for development purposes as specified in the Licensing Agreement. ";
      html += "A deployment license is required for distributing any applications that use these components.<BR><BR>";
      html += "<FONT FACE=sans-serif SIZE=-1>";
      html += "To obtain a deployment license, please contact any of the following:";
    }
    else {
      html += "<FONT FACE=sans-serif SIZE=-1>";
      html += "The license id for this software is: " + new String(key).substring(0, 40) + ".";
      html += "<BR><BR>";
      html += "<FONT FACE=sans-serif SIZE=-1>";
      html += "If you have any problems, questions, comments, please contact:";
    }
    html += "<TR><TD COLSPAN=3><CENTER><TABLE BORDER=0 WIDTH=90%><TR>";
    html += "<TD WIDTH=60%><FONT FACE=sans-serif SIZE=-1><B>" + "Acme Components Ltd." + "</B>";
    html += "<TD><FONT FACE=sans-serif SIZE=-1>";
    html += "<A HREF=\"http://www.acme-components.example/?jbuilder\">www.acme-components.example</A>";
    html += "<TR>";
    html += "<TD WIDTH=60% VALIGN=TOP><FONT FACE=sans-serif SIZE=-1>P.O. Box 100";
    html += "<BR>Sample City, ST 00000";
    html += "<BR>U.S.A.";
    html += "<TD VALIGN=TOP><FONT FACE=sans-serif SIZE=-1>sales@acme-components.example";
    html += "</TABLE></CENTER>";
    html += "<TR><TD COLSPAN=3>";
    html += "<HR ALIGN=CENTER SIZE=1 NOSHADE><FONT FACE=sans-serif SIZE=-1>";
    // The closing terms sentence appears only in the evaluation case; a licensed panel ends after
    // the horizontal rule.
    if (0 != lv) {
      html += "For distribution rules, please read carefully the terms of ";
      html += "the Product Licensing Agreement.  Thank you for using our tools!";
    }
    html += "</TABLE>";
    editorPane.setEditable(false);
    editorPane.setText(html);
    // The fixed size fits the 500-pixel-wide outer table plus some margin.
    editorPane.setSize(520, 365);
    return editorPane;
  }
}
