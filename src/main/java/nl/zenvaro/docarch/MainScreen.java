/*
 * Builds a Swing screen that archives PDF files. It lists the PDFs in a local originals directory
 * and previews the selected one. It collects metadata and a destination folder in a virtual file
 * system, then a background thread writes the metadata into the PDF's XMP packet, copies the
 * result to the destination, drops an OCR task file and deletes the source. constructGUI must run
 * before anything else, because it creates every component and directory field that archive,
 * enableMetadata and resetMetadata use. Selecting a PDF enables the inputs, and storing clears the
 * selection and disables them again.
 */
package nl.zenvaro.docarch;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import nl.zenvaro.util.CalendarUtil;
import nl.zenvaro.util.ExceptionUtil;
import nl.zenvaro.util.FileUtil;
import nl.zenvaro.util.GenericsUtil;
import nl.zenvaro.util.IOUtil;
import nl.zenvaro.util.RandomGUID;
import nl.zenvaro.util.Slf4jUtil;
import nl.zenvaro.util.StringUtil;
import nl.zenvaro.util.VfsUtils;
import nl.zenvaro.util.configuration.Configuration;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.VFS;
import org.apache.commons.vfs.provider.ftp.FtpClientFactory;
import org.apache.pdfbox.exceptions.COSVisitorException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.slf4j.Logger;
import org.tbee.swing.CustomFocusTraversalPolicy;
import org.tbee.swing.JLabel;
import org.tbee.swing.JList;
import org.tbee.swing.JOptionPane;
import org.tbee.swing.JPlaceholdersPanel;
import org.tbee.swing.JTextField;
import org.tbee.swing.MigLayoutUtils;
import org.tbee.swing.ProgressMonitor;
import org.tbee.swing.StatusBar;
import org.tbee.swing.SwingUtilities;
import org.tbee.swing.file.DirectoryListModel;
import org.tbee.swing.file.FileNameListCellRenderer;
import org.tbee.swing.framework.Screen;
import org.tbee.swing.svg.SVGIcon;
import org.tbee.swing.vfs.VfsTreePanel;
import org.tbee.swing.vfs.VfsTreePanelQuickTextField;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A screen whose whole state lives in the fields set up by constructGUI; after construction the
 * fields are only touched from the event thread, except archive, which reads the directory fields
 * from its worker thread.
 */
public class MainScreen extends Screen {
	private final Logger						logger			= Slf4jUtil.createLogger();
	/**
	 * Reads the configured directories, asks for the archive location, then builds and lays out
	 * all components. A cancelled dialog throws IllegalArgumentException, and a
	 * FileSystemException is rethrown wrapped in a RuntimeException.
	 */
	public void constructGUI() {
		try {
			// The originals directory is created when missing so the directory list model always
			// has an existing folder to list.
			iOriginalsDir = new File(Configuration.get().get(DocArch.class, "originalsDir"));
			if (!iOriginalsDir.exists())
				iOriginalsDir.mkdirs();
			// Set before the VFS manager is fetched and any location is resolved, so FTP
			// connections opened through VFS can use UTF8 as control encoding.
			System.setProperty(FtpClientFactory.class.getName() + ".controlEncoding", "UTF8");
			iFileSystemManager = VFS.getManager();
			String lArchiveDirName = Configuration.get().get(DocArch.class, "archiveDir");
			// Logged before placeholder resolution, so the USR and PWD placeholders still appear
			// unfilled here.
			if (logger.isInfoEnabled()) logger.info(lArchiveDirName);
			// dialog to provide a few values
			Map<String, String> lDefaults = GenericsUtil.newHashMap();
			// Placeholder defaults come from configuration; the user name falls back to the
			// operating system account name.
			lDefaults.put("USR", Configuration.get().get(this, "usr", System.getProperty("user.name")));
			lDefaults.put("PWD", Configuration.get().get(this, "pwd"));
			Map<String, String> lLabels = GenericsUtil.newHashMap();
			lLabels.put("USR", "Gebruiker:");
			lLabels.put("PWD", "Wachtwoord:");
			// Shows a dialog asking for the USR and PWD values and substitutes them into the
			// configured location; postProcess escapes them so characters in a user name or
			// password cannot break the URL.
			lArchiveDirName = JPlaceholdersPanel.resolve(null, "Documentarchivering", lArchiveDirName, lLabels, lDefaults, new JPlaceholdersPanel.Handler() {
				public String postProcess(String s) {
					return VfsUtils.escapeURLUsernameAndPassword(s);
				}
			});
			// A null result means the dialog was cancelled, which aborts building the screen.
			if (lArchiveDirName == null) throw new IllegalArgumentException("Geen archief"); // cancel
			// archiveDir
			iArchiveDir = iFileSystemManager.resolveFile(lArchiveDirName);
			// The archive root is created through VFS when it is missing, so the folder tree has a
			// root to show.
			if (!iArchiveDir.exists())
				iArchiveDir.createFolder();
			// ocr tasks dir
			iOcrTasksDir = new File(Configuration.get().get(DocArch.class, "ocrTasksDir"));
			if (iOcrTasksDir != null) {
				if (!iOcrTasksDir.exists())
					iOcrTasksDir.mkdirs();
			}
			// pdf file chooser
			FileFilter lPdfFileFilter = new FileFilter() {
				public boolean accept(File pathname) {
					return pathname.getName().toLowerCase().endsWith(".pdf");
				}
			};
			// Only files are listed, no subdirectories, and only one can be selected at a time.
			iOriginalsFileJList = new JList(new DirectoryListModel(iOriginalsDir).withShowDirectories(false).withFileFilter(lPdfFileFilter));
			iOriginalsFileJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			iOriginalsFileJList.setCellRenderer(new FileNameListCellRenderer());
			// The listener uses iPdfViewPanel, which is assigned further down; this works because
			// selection events only arrive after construction has finished.
			iOriginalsFileJList.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Intermediate events fired while the selection is still being dragged are
					// ignored, so the PDF is opened once per settled selection.
					if (e.getValueIsAdjusting()) return;
					// get selection
					File lFile = (File) ((JList)e.getSource()).getSelectedValue();
					// Null after the selection is cleared, for example by the store action; the
					// inputs are then left unchanged.
					if (lFile == null) return;
					// enable
					enableMetadata(true);
					// show
					iPdfViewPanel.openPdfFile(lFile.getAbsolutePath());
				}
			});
			// pdf viewer
			iPdfViewPanel = new PdfViewPanel();
			// fields
			this.iCompanyJTextField = JTextField.createStringJTextField(30);
			this.iSenderNameJTextField = JTextField.createStringJTextField(30);
			this.iTitleJTextField = JTextField.createStringJTextField(30);
			this.iTypeJTextField = JTextField.createStringJTextField(30);
			this.iDocumentDateJTextField = JTextField.createGregorianCalendarDateJTextField();
			this.iEmployeeJTextField = JTextField.createStringJTextField(30);
			// The tree shows folders only; the folder selected in it is the destination directory
			// for the store action.
			iFileTreePanel = new VfsTreePanel(iArchiveDir).withShowFiles(false);
			iLocationJTextField = new VfsTreePanelQuickTextField(iFileTreePanel, 20);
			iStoreJButton = new JButton(new ImageIcon(DocArch.class.getResource("icon_save_48x48.png")));
			// Store action: checks the PDF, folder and date, builds the target file name, asks
			// before overwriting, then hands the work to a background thread.
			iStoreJButton.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent evt) {
			    	try {
			    		// get pdf file
			    		final File lFile = (File)iOriginalsFileJList.getSelectedValue();
			    		// Each missing input shows a message and returns before any state is
			    		// changed.
			    		if (lFile == null){
			    			JOptionPane.showErrorMessageDialog(iStoreJButton, "Geen PDF geselecteerd");
			    			return;
			    		} // if
			    		// get directory
			    		FileObject lLocationDir = iFileTreePanel.getSelectedFile();
			    		if (lLocationDir == null){
			    			JOptionPane.showErrorMessageDialog(iStoreJButton, "Geen locatie geselecteerd");
			    			return;
			    		} // if
			    		GregorianCalendar lDocumentDate = iDocumentDateJTextField.getValue();			
			    		if (lDocumentDate == null){
			    			JOptionPane.showErrorMessageDialog(iStoreJButton, "Geen documentdatum");
			    			return;
			    		} // if
			    		// The name is built as yyMMdd, then the sender and the title, each joined
			    		// by an underscore; for example YEAR 2031, MONTH 2, DAY 7, sender "Bank"
			    		// and title "Invoice" give "310307_Bank_Invoice".
			    		String lFilename = "";
			    		// documentdate
			    		lFilename += StringUtil.right(""+lDocumentDate.get(GregorianCalendar.YEAR), 2);
			    		// Calendar MONTH is zero-based, hence the +1; prepad makes single-digit
			    		// months and days two digits.
			    		lFilename += StringUtil.prepad(""+(lDocumentDate.get(GregorianCalendar.MONTH) + 1), 2, '0');
			    		lFilename += StringUtil.prepad(""+(lDocumentDate.get(GregorianCalendar.DAY_OF_MONTH)), 2, '0');
						lFilename = lFilename.trim();
			    		// sender
			    		if (iSenderNameJTextField.getText().length() > 0) {
			    			if (lFilename.length() > 0) lFilename += "_";
				    		lFilename += iSenderNameJTextField.getText();
			    			// The whole name built so far is sanitized after each part is added,
			    			// so characters not allowed in file names are handled before the
			    			// extension is appended.
			    			lFilename = FileUtil.sanatizeFilename(lFilename);
			    		} // if
			    		// title
			    		if (iTitleJTextField.getText().length() > 0) {
			    			if (lFilename.length() > 0) lFilename += "_";
				    		lFilename += iTitleJTextField.getText();
			    			lFilename = FileUtil.sanatizeFilename(lFilename);
			    		} // if
			    		// final file
			    		final String lExtention = FileUtil.getExtension(lFile.getName());
			    		final FileObject lDstFile = iFileSystemManager.resolveFile(lLocationDir, lFilename+(lExtention.length() == 0 ? "" : "."+lExtention));
			    		// An existing destination is replaced only after the user confirms; any
			    		// other answer returns with nothing changed.
			    		if (lDstFile.exists() == true) {
			    			// exists, overwrite?
			    			if (JOptionPane.showConfirmDialog(iStoreJButton, "Bestand bestaat al. Overschrijven?", "Waarschuwing", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
			    		} // if
			    		// release file
			    		iPdfViewPanel.openPdfFile(null);
			    		iOriginalsFileJList.clearSelection();
			    		enableMetadata(false);
			    		// progress
			    		final ProgressMonitor lProgressMonitor = new ProgressMonitor(iStoreJButton, "Archiveren...", "", 0, 1);
			    		lProgressMonitor.setNote("...");
			    		lProgressMonitor.setMillisToDecideToPopup(0);
			    		lProgressMonitor.setMillisToPopup(1);
			    		// main process
			    		iStatusBar.setStatusInfo("Archiveren...");
			    		// The fields are read here on the event thread; while archiving runs, they may
			    		// already be filled in for the next PDF.
			    		final String lCompany = iCompanyJTextField.getText(), lSender = iSenderNameJTextField.getText(), lTitle = iTitleJTextField.getText();
			    		// Captured as finals so the worker thread uses these values even if the
			    		// fields are edited while it runs.
			    		final String lType = iTypeJTextField.getText(), lEmployee = iEmployeeJTextField.getText();
			    		// Archiving runs off the event thread; every UI update from the worker is
			    		// posted back with invokeLater.
			    		new Thread(new Runnable(){
			    			public void run(){
			    				try {
			    					archive(lFile, lDstFile, lProgressMonitor, lCompany, lSender, lTitle, lType, lDocumentDate, lEmployee);
				    				// On success, the status text, the optional reset and the list
				    				// refresh run on the event thread; the refresh removes the
				    				// deleted source from the list.
				    				SwingUtilities.invokeLater(new Runnable(){
				    					public void run() {
				    						iStatusBar.setStatusInfo("Archivering gereed!");
			    							// A PDF selected meanwhile keeps what was entered for it.
			    							if (iOriginalsFileJList.isSelectionEmpty()) resetMetadata();
			    							((DirectoryListModel)iOriginalsFileJList.getModel()).refresh();
				    					}
				    				});
			    				} catch (final Throwable e) {
			    			    	// A failure at any step is logged and shown; because the
			    			    	// source is deleted only in the final step, it stays in the
			    			    	// list after a failure.
			    			    	logger.error(ExceptionUtil.describe(e));
			    					SwingUtilities.invokeLater(new Runnable(){
			    						public void run() {
			    							JOptionPane.showErrorMessageDialog(iStoreJButton, ExceptionUtil.determineDisplayableMessage(e));
			    						}
			    					});
			    				} finally {
									// Closed on both success and failure so the progress dialog
									// never stays open.
									lProgressMonitor.close();
			    				} // try
			    			}
			    		}).start();
			    	} catch (Throwable e) {
			    		// handle ex
			    		logger.error(ExceptionUtil.describe(e));
			    		// Catches errors raised on the event thread before the worker starts, such
			    		// as resolving the destination file.
			    		JOptionPane.showErrorMessageDialog(iStoreJButton, ExceptionUtil.determineDisplayableMessage(e));
			    	} // try
			    }
			});
			// statusbar
			iStatusBar = new StatusBar();
			// gui

			// mainpanel
			setLayout(new MigLayout
					( MigLayoutUtils.newLCDefault().insets("15","15","15","15").fill()
					, MigLayoutUtils.newACColumn()
					, MigLayoutUtils.newACRow()
			));

			// header
			SVGIcon lSVGIcon = new SVGIcon(DocArch.class.getResourceAsStream("kp_logo_only_64x64.svg"));
			lSVGIcon.setScaleToFit(true);
			JLabel lJLabel = new JLabel("DocArch");
			lJLabel.setFont(lJLabel.getFont().deriveFont(Font.BOLD, 18.0f));
			// The title spans the whole first row and splits it with the logo that follows.
			add(lJLabel,
					MigLayoutUtils.newCC().spanX().growX().alignY("top").split(2)
			);
			JLabel lKpIconJLabel = new JLabel(lSVGIcon);
			lKpIconJLabel.setToolTipText("www.docarch.example");
			lKpIconJLabel.setPreferredSize(new Dimension(64, 64));
			lKpIconJLabel.setMinimumSize(lKpIconJLabel.getPreferredSize());
			lKpIconJLabel.setMaximumSize(lKpIconJLabel.getPreferredSize());
			add(lKpIconJLabel,
					MigLayoutUtils.newCC()
			);

			// headers
			MigLayoutUtils.wrap(this);
			// Bold variant of the default label font, shared by both column headers.
			Font lHeaderLabelFont = new JLabel().getFont().deriveFont(Font.BOLD);
			add(new JLabel("Te archiveren bestanden", lHeaderLabelFont)
						,MigLayoutUtils.newCC()	
			);
			add(new JLabel("Metadata", lHeaderLabelFont)
					,MigLayoutUtils.newCC().skip(1)	
			);
			
			// files
			MigLayoutUtils.wrap(this);
			// The file list spans all remaining rows of the first column and grows in both
			// directions.
			add(new JScrollPane(iOriginalsFileJList)
						,MigLayoutUtils.newCCField().spanY().grow()	
			);
			// information
			add(new JLabel("Bedrijf")
						,MigLayoutUtils.newCCLabel()
			);
			add(iCompanyJTextField
					,MigLayoutUtils.newCCField().growX()
			);
			// Placed in the company row but spans the rows below it and takes the spare horizontal
			// space, so the preview sits to the right of all metadata fields.
			add(iPdfViewPanel
						,MigLayoutUtils.newCCField().spanY().grow().pushX().gapX("10", "0")
			);
			MigLayoutUtils.wrap(this);
			add(new JLabel("Afzender")
				,MigLayoutUtils.newCCLabel()
			);
			add(iSenderNameJTextField
				,MigLayoutUtils.newCCField().growX()
			);
			MigLayoutUtils.wrap(this);
			add(new JLabel("Onderwerp")
				,MigLayoutUtils.newCCLabel()
			);
			add(iTitleJTextField
					,MigLayoutUtils.newCCField().growX()
			);
			MigLayoutUtils.wrap(this);
			add(new JLabel("Type")
				,MigLayoutUtils.newCCLabel()
			);
			add(iTypeJTextField
					,MigLayoutUtils.newCCField().growX()
			);
			MigLayoutUtils.wrap(this);
			add(new JLabel("Documentdatum")
						,MigLayoutUtils.newCCLabel()
			);
			add(iDocumentDateJTextField
					,MigLayoutUtils.newCCField().growX()
			);
			MigLayoutUtils.wrap(this);
			add(new JLabel("Behandelaar")
				,MigLayoutUtils.newCCLabel()
			);
			add(iEmployeeJTextField
					,MigLayoutUtils.newCCField().growX()
			);
			MigLayoutUtils.wrap(this);
			// A top-aligned label, so it stays level with the location field and not with the tall
			// tree below it.
			add(new JLabel("Locatie")
				,MigLayoutUtils.newCCLabelTop()
			);
			add(iLocationJTextField
					,MigLayoutUtils.newCCField().growX()
			);
			MigLayoutUtils.wrap(this);
			// The tree skips the label column, sits under the location field and takes the spare
			// vertical space.
			add(new JScrollPane(iFileTreePanel)
					,MigLayoutUtils.newCCField().skip(1).grow().pushY()
			);
			MigLayoutUtils.wrap(this);
			add(iStoreJButton
						,MigLayoutUtils.newCCField().grow().skip(1)
			);
			// Docked to the bottom edge, outside the row and column grid.
			add(iStatusBar
						,MigLayoutUtils.newCC().dockSouth()
			);
	
			// process
			setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[]{
				iOriginalsFileJList,
				iCompanyJTextField,
				iSenderNameJTextField,
				iTitleJTextField,
				iTypeJTextField,
				iDocumentDateJTextField,
				iEmployeeJTextField,
				iLocationJTextField,
				iStoreJButton,
			}));
			// Makes this panel supply the traversal order above, so Tab moves from the list
			// through the fields to the store button.
			setFocusTraversalPolicyProvider(true);
			// The screen starts disabled with default values until a PDF is selected.
			enableMetadata(false);
			resetMetadata();
		} catch (FileSystemException fse) {
			// handle ex
			throw new RuntimeException(fse);
	    } // try
	} // constructGUI

	// properties
	private File							iOriginalsDir					= null;
	private FileSystemManager				iFileSystemManager				= null;
	/**
	 * Archive root in VFS; archive also uses its path to make the task file content relative.
	 */
	private FileObject						iArchiveDir						= null;
	/**
	 * Receives one text file per archived PDF, written by archive.
	 */
	private File							iOcrTasksDir					= null;
	private JList							iOriginalsFileJList				= null;
	private PdfViewPanel					iPdfViewPanel					= null;
	private JTextField<String>				iCompanyJTextField				= null;
	private JTextField<String>				iSenderNameJTextField			= null;
	private JTextField<String>				iTitleJTextField				= null;
	private JTextField<String>				iTypeJTextField					= null;
	private JTextField<GregorianCalendar>	iDocumentDateJTextField			= null;
	private JTextField<String>				iEmployeeJTextField				= null;
	private VfsTreePanelQuickTextField		iLocationJTextField				= null;
	private VfsTreePanel					iFileTreePanel					= null;
	private JButton							iStoreJButton					= null;
	private StatusBar						iStatusBar						= null;
	
	/**
	 * Runs on the worker thread in six steps, progress 0 to 5. It loads the PDF, takes its XMP
	 * packet or a minimal empty one, appends the metadata fields, saves to a temp file, copies
	 * that to the destination, writes a task file and deletes the temp and source files. Any
	 * exception stops the remaining steps.
	 */
	private void archive(File srcFile, FileObject dstFile, ProgressMonitor pm, String company, String sender, String title, String type, GregorianCalendar documentDate, String employee) throws IOException, DocumentException, COSVisitorException {
		// progress
		int lProgressStep=0;
		// Matches the six setProgress calls below, which report 0 through 5.
		pm.setMaximum(6);
		// step 1, open PDF
		pm.setNote("PDF laden");
		pm.setProgress(lProgressStep++);
		// open pdf
		PDDocument lPDDocument = PDDocument.load(srcFile);
		
		// open metadata
		PDDocumentCatalog lPDDocumentCatalog = lPDDocument.getDocumentCatalog();
		PDMetadata lPDMetadata = lPDDocumentCatalog.getMetadata();
		InputStream lXmpInputStream;
		// Without metadata, a minimal packet with an empty rdf:RDF element is built, so the lookup
		// of the RDF element below finds a node in both cases.
		if (lPDMetadata == null) {
			String lXmpContent = "";
			lXmpContent += "<?xpacket begin='ï»¿' id='W5M0MpCehiHzreSzNTczkc9d'?>";
			lXmpContent += "<x:xmpmeta xmlns:x='adobe:ns:meta/'>";
			lXmpContent += "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>";
			lXmpContent += ("</rdf:RDF>");
			lXmpContent += "</x:xmpmeta>";
			lXmpContent += "<?xpacket end='w'?>";
			lXmpInputStream = new ByteArrayInputStream(lXmpContent.getBytes());
		} else {
			lXmpInputStream = lPDMetadata.createInputStream();
		} // if
		// step 2, parse metadata
		pm.setNote("Metadata laden");
		pm.setProgress(lProgressStep++);
		// open metadata as dom4j
		SAXReader lSAXReader = new SAXReader();
		// never resolve external entities from the pdf's metadata
		lSAXReader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		Document lDom4jDocument = lSAXReader.read(lXmpInputStream); 
		lXmpInputStream.close();
		// The new descriptions are appended under the RDF element that is a direct child of the
		// xmpmeta root.
		Element lRDFElement = lDom4jDocument.getRootElement().element("RDF");
		// helpers
		final SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		// add our properties
		Element lElement = null;
		// ... company
		lElement = lRDFElement.addElement("rdf:Description").addAttribute("rdf:about", "").addNamespace("kp", "http://www.docarch.example/rdf/archive#");
		lElement.addElement("kp:company").setText(company);
		if (logger.isInfoEnabled()) logger.info(lElement.toString());
		// ... sender
		lElement = lRDFElement.addElement("rdf:Description").addAttribute("rdf:about", "").addNamespace("kp", "http://www.docarch.example/rdf/archive#");
		lElement.addElement("kp:sender").setText(sender);
		if (logger.isInfoEnabled()) logger.info(lElement.toString());
		// ... title
		lElement = lRDFElement.addElement("rdf:Description").addAttribute("rdf:about", "").addNamespace("kp", "http://www.docarch.example/rdf/archive#");
		lElement.addElement("kp:title").setText(title);
		if (logger.isInfoEnabled()) logger.info(lElement.toString());
		// ... type
		lElement = lRDFElement.addElement("rdf:Description").addAttribute("rdf:about", "").addNamespace("kp", "http://www.docarch.example/rdf/archive#");
		lElement.addElement("kp:type").setText(type);
		if (logger.isInfoEnabled()) logger.info(lElement.toString());
		// ... documentdate
		lElement = lRDFElement.addElement("rdf:Description").addAttribute("rdf:about", "").addNamespace("kp", "http://www.docarch.example/rdf/archive#");
		// A date of YEAR 2031, MONTH 2, DAY 7 is written as "20310307".
		lElement.addElement("kp:documentdate").setText(lSimpleDateFormat.format(documentDate.getTime()));
		if (logger.isInfoEnabled()) logger.info(lElement.toString());
		// ... processedby
		lElement = lRDFElement.addElement("rdf:Description").addAttribute("rdf:about", "").addNamespace("kp", "http://www.docarch.example/rdf/archive#");
		lElement.addElement("kp:processedby").setText(employee);
		if (logger.isInfoEnabled()) logger.info(lElement.toString());
		// write xml
		ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream();
		// Written to memory so the XML declaration can be removed before the text is stored as the
		// packet.
		XMLWriter lXMLWriter = new XMLWriter(lByteArrayOutputStream, OutputFormat.createPrettyPrint());
		lXMLWriter.write(lDom4jDocument);
		lXMLWriter.close();
		String lXmpContents = lByteArrayOutputStream.toString("UTF-8");
		// dom4j adds an XML declaration; removing it and trimming leaves the packet beginning with
		// its xpacket processing instruction.
		lXmpContents = lXmpContents.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").trim();
		// step 3, write pdf file
		pm.setNote("Gewijzigde metadata terugschrijven");
		pm.setProgress(lProgressStep++);
		// store metadata
		PDMetadata lNewPDMetadata = new PDMetadata(lPDDocument, new ByteArrayInputStream(lXmpContents.getBytes("UTF-8")), false);
		lPDDocumentCatalog.setMetadata(lNewPDMetadata);

		// save
		pm.setNote("Gewijzigde PDF opslaan");
		pm.setProgress(lProgressStep++);
		// Saved to a local temp file and then copied through VFS, since the destination may not be
		// a local file; deleteOnExit removes it if the delete below is never reached.
		File lTmpFile = File.createTempFile("docarch", ".pdf");
		lTmpFile.deleteOnExit();
		lPDDocument.save(lTmpFile.getAbsolutePath());
		// Closed before copying so the PDF resources are released.
		lPDDocument.close();

		// copy to destination dir 
		pm.setNote("PDF opslaan in Alfresco");
		pm.setProgress(lProgressStep++);
		VfsUtils.copy(lTmpFile, dstFile);
		// create todo file
		if (iOcrTasksDir != null) {
			// A file-name prefix from CalendarUtil plus a random GUID keeps task names unique. The
			// content is the destination path relative to the archive root, so root "/arch" and
			// destination "/arch/in/x.pdf" give "/in/x.pdf".
			File lTaskFile = new File(iOcrTasksDir, CalendarUtil.filePrefixLong()+"_"+new RandomGUID().toString()+".txt");
			FileWriter lFileWriter = new FileWriter(lTaskFile);
			try {
				lFileWriter.write(dstFile.getName().getPath().substring(iArchiveDir.getName().getPath().length()));
			} finally {
				IOUtil.close(lFileWriter);
			} // try
		} // if
		// cleanup - finish
		pm.setNote("Bestanden verwijderen");
		pm.setProgress(lProgressStep++);
		lTmpFile.delete();
		// The source is deleted only after the copy and the task file have succeeded.
		srcFile.delete();
	} // archive

	/**
	 * Enables or disables all metadata inputs, the folder tree and the store button together.
	 */
	private void enableMetadata(boolean enable) {
		iCompanyJTextField.setEnabled(enable);
		iSenderNameJTextField.setEnabled(enable);
		iTitleJTextField.setEnabled(enable);
		iTypeJTextField.setEnabled(enable);
		iDocumentDateJTextField.setEnabled(enable);
		iEmployeeJTextField.setEnabled(enable);
		iLocationJTextField.setEnabled(enable);
		iFileTreePanel.setEnabled(enable);
		iStoreJButton.setEnabled(enable);
	} // enableMetadata

	private void resetMetadata() {
		// The company default comes from configuration, or an empty string when it is not set.
		iCompanyJTextField.setText(StringUtil.ifNull(Configuration.get().get(this, "CompanyTextField"), ""));
		iSenderNameJTextField.setText("");
		iTitleJTextField.setText("");
		iTypeJTextField.setText("");
		// The date is reset to the current date and time.
		iDocumentDateJTextField.setValue(new GregorianCalendar());
		// Without a configured value the handler field defaults to "POST".
		iEmployeeJTextField.setText(StringUtil.ifNull(Configuration.get().get(this, "EmployeeTextField"), "POST"));
	} // resetMetadata

} // MainScreen
