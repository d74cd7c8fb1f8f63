package nl.zenvaro.docarch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.Test;

class ArchiveLoginTest extends GuiTest {
	/** Starts constructGUI on the event thread and gives the option pane of the login dialog. */
	static JOptionPane startLogin(Throwable[] failure) throws InterruptedException {
		SwingUtilities.invokeLater(() -> {
			try {
				new DocArch().constructGUI();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		return awaitDialog();
	}

	@Test
	void logsInOverFtpAndStoresThere() throws Exception {
		File lFtpRoot = tmp.resolve("ftp").toFile();
		lFtpRoot.mkdirs();
		FtpServerFactory lFtpServerFactory = new FtpServerFactory();
		ListenerFactory lListenerFactory = new ListenerFactory();
		lListenerFactory.setPort(0);
		lFtpServerFactory.addListener("default", lListenerFactory.createListener());
		BaseUser lUser = new BaseUser();
		lUser.setName("archivaris");
		lUser.setPassword("ge@heim:1");
		lUser.setHomeDirectory(lFtpRoot.getPath());
		lUser.setAuthorities(List.of(new WritePermission()));
		lFtpServerFactory.getUserManager().save(lUser);
		FtpServer lFtpServer = lFtpServerFactory.createServer();
		lFtpServer.start();
		try {
			int lPort = ((DefaultFtpServer) lFtpServer).getListener("default").getPort();
			System.setProperty("nl.zenvaro.docarch.DocArch.archiveDir", "ftp://%USR%:%PWD%@localhost:" + lPort + "/archief");
			pdf(new File(originals, "scan.pdf"), 1);

			Throwable[] lFailure = new Throwable[1];
			JOptionPane lJOptionPane = startLogin(lFailure);
			JPanel lJPanel = (JPanel) lJOptionPane.getMessage();
			((JTextField) lJPanel.getComponent(1)).setText("archivaris");
			((JTextField) lJPanel.getComponent(3)).setText("ge@heim:1");
			lJOptionPane.setValue(JOptionPane.OK_OPTION);
			await(() -> screen() != null || lFailure[0] != null);
			assertTrue(new File(lFtpRoot, "archief").isDirectory());

			MainScreen lScreen = screen();
			fill(lScreen, "");
			StoreTest.store(lScreen);
			assertTrue(new File(lFtpRoot, "archief/240305_ACME_Inc_Factuur.pdf").isFile());
		} finally {
			lFtpServer.stop();
		}
	}

	@Test
	void cancelEndsWithGeenArchief() throws Exception {
		System.setProperty("nl.zenvaro.docarch.DocArch.archiveDir", "ftp://%USR%:%PWD%@localhost:21/archief");
		Throwable[] lFailure = new Throwable[1];
		startLogin(lFailure).setValue(JOptionPane.CANCEL_OPTION);
		await(() -> lFailure[0] != null);
		assertEquals("Geen archief", lFailure[0].getMessage());
	}
}
