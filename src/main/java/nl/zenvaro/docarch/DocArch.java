/*
 * Desktop application that configureGUI styles by putting the Synthetica license entries into
 * UIManager and then installing that look and feel, and that constructGUI fills by opening the
 * main screen with its title; main starts it through the framework's desktop starter.
 */
package nl.zenvaro.docarch;

import de.javasoft.plaf.synthetica.SyntheticaBlackStarLookAndFeel;

import java.text.ParseException;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import nl.zenvaro.util.Slf4jUtil;

import org.slf4j.Logger;
import org.tbee.swing.framework.Application;
import org.tbee.swing.framework.StartupDesktop;

public class DocArch extends Application {
    private final Logger logger = Slf4jUtil.createLogger();

    @Override
    protected void configureGUI() {
        // The license entries are stored before the look and feel is created, so they are already
        // in UIManager when it is installed; each checked failure is rethrown unchecked.
        try {
            // configure the Synthetica license
            UIManager.put("Synthetica.license.info", new String[]{"Licensee=ExampleCompany", "LicenseRegistrationNumber=<REGISTRATION_NUMBER>", "Product=Synthetica", "LicenseType=Small Business License", "ExpireDate=--.--.----", "MaxVersion=2.999.999"});
            UIManager.put("Synthetica.license.key", "<LICENSE_KEY>");

            // configure global look & feel
            UIManager.setLookAndFeel(new SyntheticaBlackStarLookAndFeel());
        } catch (UnsupportedLookAndFeelException e) {
            throw new RuntimeException(e);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void constructGUI() {

        // create the mainscreen as the central component
        open(new MainScreen()).withTitle("Documentarchivering");
    }

    /**
     * The command-line arguments are ignored; only this class's fully qualified name is passed on
     * to the starter.
     */
    public static void main(String[] args) {
        StartupDesktop.main(new String[]{DocArch.class.getName()});
    }
}
