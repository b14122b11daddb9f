/*
 * Shows a small dialog for choosing a feedback divider and a bypass divider. On Ok it merges both
 * choices into register 0x06 of the main window's shared memory object with a read-modify-write,
 * so bits outside the two fields keep their old values. After the write it disposes the dialog,
 * asks the SPI debug frame to reload register 0x06, clears the aux-out button's dontSetOn flag and
 * builds a ButtonsUpdate. Cancel and the window's close box only dispose the dialog and never
 * touch a register.
 */
package windows;

import renlalin.ButtonsUpdate;
import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class FeedbackDividerFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    MyPanel mainPanel = new MyPanel(100,480);

    JLabel fbDividerLabel = new JLabel("Select FB Divider Value");
    JLabel bypassDividerLabel = new JLabel("Select Bypass Divider Value");
    
    /**
     * Parallel to fbDividerRegisterValues: the combo box index picks both the divider shown and
     * the code written. Both arrays must keep the same length (67 entries) and the same order.
     */
    public String[] fbDividerValues = {"8","12","16","20","24","32","36",
     "40","48","56","60","64","72","80","84","96","100","108","112","120",
     "128","140","144","160","168","180","192","200","216","224","240","252",
     "256","280","288","300","320","336","360","384","392","400","420","432",
     "448","480","500","504","512","560","576","588","600","640","672","700",
     "720","768","784","800","840","896","960","980","1024","1120","1280"};
    
    /**
     * A list position is the 3-bit code that gets written, except for the last entry, Disabled,
     * which the Ok handler maps to 7.
     */
    public String[] bypassDividerValues = {"2","5","8","10","16","20",
                                         "Disabled"};

    public int[] fbDividerRegisterValues = {0,1,2,3,5,6,9,7,10,24,11,14,
    21,15,25,22,19,73,26,23,30,27,53,31,57,81,54,51,85,58,55,89,62,59,86,
    83,63,90,87,94,216,115,91,181,122,95,147,185,126,123,182,217,151,127,
    186,155,183,190,218,159,187,222,191,219,254,223,255};
    
    public JComboBox fbDivider = new JComboBox<String>(fbDividerValues);
    public JComboBox bypassDivider = new JComboBox<String>(bypassDividerValues);
    
    JButton ok = new JButton("Ok");
    JButton cancel = new JButton("Cancel");    
    
    public FeedbackDividerFrame()
    {    
        setTitle("Feedback Divider Settings");
        ImageIcon tiImage = new ImageIcon("Images/icon.png");
        Image TILogo = tiImage.getImage();
        setIconImage(TILogo);  
        
        //Center the window.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centering uses this fixed 480 by 100 size, not the packed size. On a 1920 by 1080 screen
        // this gives x = 720 and y = 490.
        int w = 480;
        int h = 100;
        int x = ((dim.width - w)/2);
        int y = ((dim.height - h)/2);
        setLocation(x, y);
        
        // Replaced by DO_NOTHING_ON_CLOSE before the constructor ends, so closing goes through the
        // windowClosing listener.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        //Create layout.
        mainPanel.setLayout(null);        
        Insets insets = mainPanel.getInsets();       

        mainPanel.add(fbDividerLabel);
        fbDividerLabel.setBounds(20 + insets.left, 20 + insets.top, 160, 25);
        
        mainPanel.add(fbDivider);
        fbDivider.setBounds(20 + insets.left, 40 + insets.top, 140, 25);
        fbDivider.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            }});
        
        mainPanel.add(bypassDividerLabel);
        bypassDividerLabel.setBounds(200 + insets.left, 20 + insets.top,
                                     160, 25);
        
        mainPanel.add(bypassDivider);
        bypassDivider.setBounds(200 + insets.left, 40 + insets.top,
                                140,25);
        bypassDivider.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            }});
        
        mainPanel.add(ok);     
        ok.setBounds(380 + insets.left, 20 + insets.top, 80, 25);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int tempLong = 0;
                tempLong = CDCExx005MainWindow.memory.readRegister(0x06);
                // ~0xE7F80 clears bits 7-14, the 8-bit feedback field, and bits 17-19, the 3-bit
                // bypass field, before the new values are ORed in.
                tempLong &= ~0xE7F80;
                // Example: choosing 16 (index 2) gives code 2, so 2<<7 = 0x100 lands in bits 7-14.
                // The largest code, 255, still fits the cleared field.
                tempLong |= fbDividerRegisterValues[fbDivider.getSelectedIndex()]<<7;
                // Index 6 is Disabled. Writing 7 instead of 6 keeps codes 0-5 for the listed
                // dividers: Disabled sets 7<<17 = 0xE0000, while 20 (index 5) sets 0xA0000.
                if(bypassDivider.getSelectedIndex() == 6)
                {
                    tempLong |= 7<<17;
                } else
                {
                    tempLong |= bypassDivider.getSelectedIndex()<<17;
                }
                // The third argument passes the main window's auto-update checkbox state along
                // with the merged value.
                CDCExx005MainWindow.memory.writeRegister(0x06, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                dispose();                
                CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(0x06);
                CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
        // The new object is not kept, so any effect comes from its constructor.
        new ButtonsUpdate();
            }});
        
        mainPanel.add(cancel);
        cancel.setBounds(380 + insets.left, 55 + insets.top, 80, 25);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }});
                
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                //Treat 'x' the same as pressing cancel.
                cancel.doClick();
            }});

        add(mainPanel); 
        // Overrides the HIDE_ON_CLOSE set earlier, so the frame stays open until cancel's dispose
        // runs.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        //Size the window to fit its contents.
        pack();
    }
}
