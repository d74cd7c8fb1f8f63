package nl.zenvaro.docarch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;
import org.tbee.swing.JList;
import org.tbee.swing.vfs.VfsTreePanel;

class MainScreenTest extends GuiTest {
	@Test
	void listsThePdfsAndSelectingOneEnablesTheForm() throws Exception {
		pdf(new File(originals, "B.PDF"), 1);
		new File(originals, "a.pdf").createNewFile();
		new File(originals, "notes.txt").createNewFile();
		new File(originals, "x.pdf").mkdir();
		MainScreen lScreen = open();
		JList<?> lJList = field(lScreen, "iOriginalsFileJList");
		assertEquals(2, lJList.getModel().getSize());
		assertEquals("B.PDF", ((File) lJList.getModel().getElementAt(0)).getName());
		assertEquals("a.pdf", ((File) lJList.getModel().getElementAt(1)).getName());

		JTextField lCompany = field(lScreen, "iCompanyJTextField");
		assertFalse(lCompany.isEnabled());
		assertEquals("Zenvaro", lCompany.getText());
		assertEquals("POST", ((JTextField) field(lScreen, "iEmployeeJTextField")).getText());
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), ((JTextField) field(lScreen, "iDocumentDateJTextField")).getText());
		// Tab skips the disabled fields
		assertSame(lJList, lScreen.getFocusTraversalPolicy().getComponentAfter(lScreen, lJList));

		edt(() -> lJList.setSelectedIndex(0));
		assertTrue(lCompany.isEnabled());
		assertSame(lCompany, lScreen.getFocusTraversalPolicy().getComponentAfter(lScreen, lJList));
	}

	@Test
	void theLocationFieldSelectsAFolderOfTheTree() throws Exception {
		new File(archive, "2024/03").mkdirs();
		new File(archive, "index.txt").createNewFile();
		MainScreen lScreen = open();
		VfsTreePanel lTree = field(lScreen, "iFileTreePanel");
		TreeModel lTreeModel = lTree.getModel();
		assertEquals(1, lTreeModel.getChildCount(lTreeModel.getRoot()));

		JTextField lLocation = field(lScreen, "iLocationJTextField");
		edt(() -> {
			lLocation.setText("2024/03");
			lLocation.postActionEvent();
		});
		assertEquals(archive.getAbsolutePath() + "/2024/03", lTree.getSelectedFile().getName().getPath());
	}
}
