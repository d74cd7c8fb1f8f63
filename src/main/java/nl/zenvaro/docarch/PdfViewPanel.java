package nl.zenvaro.docarch;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import nl.zenvaro.util.Slf4jUtil;

import org.jpedal.PdfDecoder;
import org.slf4j.Logger;
import org.tbee.swing.SwingUtilities;
import org.tbee.swing.glasspane.RefreshGlasspane;

public class PdfViewPanel extends JPanel {

	@SuppressWarnings("unused")
	private final Logger logger = Slf4jUtil.createLogger();
	
	/*
	 * constructor 
	 */
	public PdfViewPanel() {
		// Without a file, the panel starts empty with all buttons disabled.
		this(null);
	}
	
	/**
	 * Field initializers run before this body, so the fields declared below with "= null" do not
	 * reset what is assigned here, and iPageNumberJLabel already exists when it is added to the
	 * toolbar.
	 */
	public PdfViewPanel(String filename) {
		
		// create pdfdecoder and initialize it
		iPdfDecoder = new PdfDecoder(true);
		PdfDecoder.setFontReplacements(iPdfDecoder);

		// create buttonbar
		JToolBar lJToolBar = new JToolBar();
		lJToolBar.setFloatable(false);
		
		// create buttons and put them onto the button panel
		iFirstPageJButton = new JButton(new ImageIcon(DocArch.class.getResource("icon_first_24x24.png")));
		iFirstPageJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gotoPage(1);
			}
		});
		lJToolBar.add(iFirstPageJButton);

		iPrevPageJButton = new JButton(new ImageIcon(DocArch.class.getResource("icon_previous_24x24.png")));
		iPrevPageJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// gotoPage rejects page 0, so this stays on page 1.
				if (iPageNr > 1) {
					gotoPage(iPageNr - 1);
				}
			}
		});
		lJToolBar.add(iPrevPageJButton);

		// setup the pagenumber label
		lJToolBar.add(iPageNumberJLabel);
		
		iNextPageJButton = new JButton(new ImageIcon(DocArch.class.getResource("icon_next_24x24.png")));
		iNextPageJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// gotoPage rejects pages past the count, so this stays on the last page.
				if (iPageNr < iPdfDecoder.getPageCount()) {
					gotoPage(iPageNr + 1);
				}
			}
		});
		lJToolBar.add(iNextPageJButton);

		iLastPageJButton = new JButton(new ImageIcon(DocArch.class.getResource("icon_last_24x24.png")));
		iLastPageJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gotoPage(iPdfDecoder.getPageCount());
			}
		});
		lJToolBar.add(iLastPageJButton);

		iZoomInJButton = new JButton(new ImageIcon(DocArch.class.getResource("icon_zoomin_24x24.png")));
		iZoomInJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// There is no upper limit on zooming in.
				zoom(iPdfDecoder.getScaling() + 0.1f);
			}
		});
		lJToolBar.add(iZoomInJButton);

		iZoomOutJButton = new JButton(new ImageIcon(DocArch.class.getResource("icon_zoomout_24x24.png")));
		iZoomOutJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Keeps the result above zoom's 0.001 floor; stepping down from 1.0 stops at about
				// 0.1.
				if (iPdfDecoder.getScaling() > 0.11) {
					zoom(iPdfDecoder.getScaling() - 0.1f);
				}
			}
		});
		lJToolBar.add(iZoomOutJButton);

		// add a scrollpane to panel so it scrolls neatly and put pdfdecoder in it
		// next put refresh panel on top
		setLayout(new BorderLayout());

		iRefreshGlasspane = new RefreshGlasspane(new JScrollPane(iPdfDecoder));
		add(iRefreshGlasspane, BorderLayout.CENTER);
		
		// add buttons
		add(lJToolBar, BorderLayout.NORTH);
		
		// the next must be done after the buttons are created
		if (filename != null) {
			openPdfFile(filename);
		} else {
			enableButtons(false);
		}
	}

	/**
	 * The PDF decoder
	 */
	private PdfDecoder iPdfDecoder = null;

	/**
	 * The currently viewed page number
	 */
	private int iPageNr = 1;

	/**
	 * Button to view the first page
	 */
	private JButton iFirstPageJButton = null;

	/**
	 * Button to view the previous page of the PDF
	 */
	private JButton iPrevPageJButton = null;

	/**
	 * Label for the page number field
	 */
	private JLabel iPageNumberJLabel = new JLabel();

	/**
	 * Button to view the next page of the PDF
	 */
	private JButton iNextPageJButton = null;

	/**
	 * Button to view the last page of the PDF
	 */
	private JButton iLastPageJButton = null;

	/**
	 * Button to zoom in
	 */
	private JButton iZoomInJButton = null;

	/**
	 * Button to zoom out
	 */
	private JButton iZoomOutJButton = null;

	/**
	 * The glass panel to show a 
	 * 'decoding' message when decoding a pdf
	 */
	private RefreshGlasspane iRefreshGlasspane = null;

	
	/**
	 * Opens a (possibly other) pdf filename
	 * @param filename
	 */
	public void openPdfFile( final String filename ) {

		// show that we are processing the file
		SwingUtilities.invokeAndWait2(new Runnable() {
			public void run() {
				// Closing (a null filename) disables the buttons without showing the decoding
				// message.
				if (filename != null) {
					iRefreshGlasspane.setRefreshing(true);
				}
				enableButtons(false);
				iPageNumberJLabel.setText("");
			}
		});

        try {
        	// close a previous file if any
        	if (iFilename != null) {
        		// The decoder is only closed when a file was requested earlier.
        		iPdfDecoder.closePdfFile();
        	}
        	
        	// Only do the following if this is a intention to open a pdf
        	// (The filename can be null, when the user wants to close the previous file)
        	if (filename != null) {
	
	        	// open the file
	        	SwingUtilities.invokeLater(new Runnable() {
					public void run() {
			        	try {
			        		// load new pdf
			        		iPdfDecoder.openPdfFile(filename);
			        	} catch (Exception e) {
			    			// A failure here skips the lines below, so the buttons stay disabled, as
			    			// no page is shown; the outer try does not catch it.
			    			iRefreshGlasspane.setRefreshing(false);
			    			throw new RuntimeException(e);
			    		}

			    		// show first page
			    		gotoPage(1);
			    		// Runs after gotoPage(1) because zoom passes iPageNr, which is now 1.
			    		zoom(1.0f);
			
			    		// enable the buttons and hide the 'decoding' message
						enableButtons(true);
						iRefreshGlasspane.setRefreshing(false);
					}
				});
	        	
        	}
			// Recorded even when null, so the next call only closes the decoder if a file was
			// requested before.
			iFilename = filename;
			
    	} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
	
	/**
	 * the filename property
	 */
	private String iFilename = null;
	
	/**
	 * Go to a page by it's number
	 * @param pagenr
	 */
	public void gotoPage( int pagenr ) {
		// Page numbers are 1-based; the toolbar guards keep their calls within 1..page count.
		if (pagenr < 1) {
			throw new IllegalArgumentException("Page " + pagenr + " does not exist, first page is 1");
		}
		if (pagenr > iPdfDecoder.getPageCount()) {
			throw new IllegalArgumentException("Page " + pagenr + " does not exist, page count is " + iPdfDecoder.getPageCount());
		}
		try {
			// Set before decoding, so if decodePage throws, iPageNr already points to the new
			// page.
			iPageNr = pagenr;
			
			// show current page and display PDF
			iPdfDecoder.decodePage(iPageNr);
			iPdfDecoder.invalidate();

			// display the page number
			iPageNumberJLabel.setText((iPageNr) + " / " + iPdfDecoder.getPageCount());
			repaint();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * change to another zoom factor
	 * @param zoomFactor
	 */
	public void zoom(float zoomFactor) {
		// Only a lower bound is checked.
		if (zoomFactor < 0.001) {
			throw new IllegalArgumentException();
		}
		try {
	        // Change page parameters and display PDF
	        iPdfDecoder.setPageParameters(zoomFactor, iPageNr);
	        iPdfDecoder.revalidate();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Enables or disables all the buttons
	 * @param enabled
	 */
	private void enableButtons(boolean enabled) {
		// enabled the buttons
		iFirstPageJButton.setEnabled(enabled);
		iPrevPageJButton.setEnabled(enabled);
		iNextPageJButton.setEnabled(enabled);
		iLastPageJButton.setEnabled(enabled);
		iZoomInJButton.setEnabled(enabled);
		iZoomOutJButton.setEnabled(enabled);
	}

}
