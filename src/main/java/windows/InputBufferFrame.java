/*
 * Shows a column of combo boxes for input buffer options. On Ok, each selection becomes one bit
 * written through writeBitRegister on the main window's shared memory object. Every two-choice box
 * maps index 0 to false and index 1 to true, so the order of its option strings decides the bit
 * value; the buffer select box sets a pair of bits instead. Each write passes the auto-update
 * checkbox state, and after all writes the SPI debug frame reloads registers 0x05 and 0x06 before
 * the dialog is disposed. Cancel and the close box dispose without writing.
 */
package windows;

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

public class InputBufferFrame extends JFrame {
    
    private static final long serialVersionUID = 1L;

    MyPanel mainPanel = new MyPanel(370,200);
    
    /**
     * Index 0 writes false and index 1 writes true, so Normal clears the bit and Inverted sets it.
     */
    String[] norInvString = {"Normal", "Inverted"};
    /**
     * The first choice, Enabled, writes false and Disabled writes true. Reordering these strings
     * would flip what the termination bits receive.
     */
    String[] enDisString = {"Enabled", "Disabled"};
    /**
     * Disabled comes first here, so Disabled writes false and Enabled writes true.
     */
    String[] disEnString = {"Disabled", "Enabled"};
    /**
     * Order matters: the Ok handler's switch encodes positions 0, 1 and 2 as two bits in registers
     * 0x00 and 0x01.
     */
    String[] SelectString = {"LVCMOS","LVPECL", "LVDS"};
    String[] ACDCString = {"AC Termination", "DC Termination"};
    
    public JComboBox  primaryInputBuffer = new JComboBox<String>(
            norInvString);
    public JComboBox  secondaryInputBuffer = new JComboBox<String>(
            norInvString);
    public JComboBox  priInputBufferTermination = new JComboBox<String>(
            enDisString);
    public JComboBox  secInputBufferTermination = new JComboBox<String>(
            enDisString);
    /**
     * This box and failSaveMode are never added to mainPanel, so the dialog does not show them. Ok
     * still writes their current selection, which is index 0 unless other code changes it through
     * the public field.
     */
    public JComboBox  inputBufferHysterisis = new JComboBox<String>(
            disEnString);
    public JComboBox  failSaveMode = new JComboBox<String>(
            disEnString);
    
    public JComboBox  inputBufferSelect = new JComboBox<String>(
            SelectString);
    public JComboBox  ACDCTermination = new JComboBox<String>(
            ACDCString);
    
    JButton ok = new JButton("Ok");
    JButton cancel = new JButton("Cancel");    
    
    public InputBufferFrame(String name)
    {
                
        setTitle(name);
        ImageIcon tiImage = new ImageIcon("Images/icon.png");
        Image TILogo = tiImage.getImage();
        setIconImage(TILogo);  
        
        //Center the window.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // The 200 by 370 size used for centering is fixed and separate from the packed size. A
        // 1920 by 1080 screen gives x = 860 and y = 355.
        int w = 200;
        int h = 370;
        int x = ((dim.width - w)/2);
        int y = ((dim.height - h)/2);
        setLocation(x, y);
        
        // Replaced by DO_NOTHING_ON_CLOSE at the end of the constructor, so the close box runs the
        // windowClosing listener instead.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        //Create layout.
        mainPanel.setLayout(null);        
        Insets insets = mainPanel.getInsets();              
        
        // Rows are 50 pixels apart, with each label 20 pixels above its box. The last row is the
        // AC/DC box at y = 290, with the buttons below at y = 330.
        JLabel primaryInputBufferLabel = new JLabel("Primary Input Buffer VBB");
        mainPanel.add(primaryInputBufferLabel);
        primaryInputBufferLabel.setBounds(20 + insets.left, 20 + insets.top, 170,
                  25);        
        
        mainPanel.add(primaryInputBuffer);
        primaryInputBuffer.setBounds(20 + insets.left, 40 + insets.top, 150, 25);
        
        JLabel priInputBufferTerminationLabel = new JLabel("PRI Input Buffer Termination");
        mainPanel.add(priInputBufferTerminationLabel);
        priInputBufferTerminationLabel.setBounds(20 + insets.left, 70 + insets.top, 180,
                  25);

        mainPanel.add(priInputBufferTermination);
        priInputBufferTermination.setBounds(20 + insets.left, 90 + insets.top, 150, 25);
        
        JLabel secondaryInputBufferLabel = new JLabel("Secondary Input Buffer VBB");
        mainPanel.add(secondaryInputBufferLabel);
        secondaryInputBufferLabel.setBounds(20 + insets.left, 120 + insets.top, 170,
                  25);

        mainPanel.add(secondaryInputBuffer);
        secondaryInputBuffer.setBounds(20 + insets.left, 140 + insets.top, 150, 25);
        
        JLabel secInputBufferTerminationLabel = new JLabel("SEC Input Buffer Termination");
        mainPanel.add(secInputBufferTerminationLabel);
        secInputBufferTerminationLabel.setBounds(20 + insets.left, 170 + insets.top, 180,
                  25);

        mainPanel.add(secInputBufferTermination);
        secInputBufferTermination.setBounds(20 + insets.left, 190 + insets.top, 150, 25);
        
        JLabel inputBufferSelectLabel = new JLabel("Input Buffer Select");
        mainPanel.add(inputBufferSelectLabel);
        inputBufferSelectLabel.setBounds(20 + insets.left, 220 + insets.top, 150,
                  25);

        mainPanel.add(inputBufferSelect);
        inputBufferSelect.setBounds(20 + insets.left, 240 + insets.top, 150, 25);
        
        JLabel ACDCTerminationLabel = new JLabel("AC/DC Termination");
        mainPanel.add(ACDCTerminationLabel);
        ACDCTerminationLabel.setBounds(20 + insets.left, 270 + insets.top, 150,
                  25);

        mainPanel.add(ACDCTermination);
        ACDCTermination.setBounds(20 + insets.left, 290 + insets.top, 150, 25);
        
        mainPanel.add(ok);
        ok.setBounds(10 + insets.left, 330 + insets.top, 80, 25);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each block below picks false for index 0 and true otherwise, writing bit 5 of
                // the named register. The secondary termination block uses bit 6 of 0x0C instead.
                if(primaryInputBuffer.getSelectedIndex() == 0)
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x09, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                } else
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x09, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                }
                
                // Enabled is index 0 in enDisString, so choosing Enabled writes false to bit 5 of
                // register 0x08.
                if(priInputBufferTermination.getSelectedIndex() == 0)
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x08, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                } else
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x08, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                }
                
                if(secondaryInputBuffer.getSelectedIndex() == 0)
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x0A, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                } else
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x0A, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                }
                
                if(secInputBufferTermination.getSelectedIndex() == 0)
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x0C, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                } else
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x0C, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                }
                
                // Since this box is not shown, its default index 0 writes false to bit 5 of 0x07,
                // and the same applies to failSaveMode and 0x0B.
                if(inputBufferHysterisis.getSelectedIndex() == 0)
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x07, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                } else
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x07, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                }
                
                if(failSaveMode.getSelectedIndex() == 0)
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x0B, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                } else
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x0B, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                }
                
                // The three choices set bit 5 of 0x00 and 0x01 as a pair: LVCMOS gives false,
                // false; LVPECL gives false, true; LVDS gives true, true. Any other index matches
                // no case and writes nothing.
                switch(inputBufferSelect.getSelectedIndex())
                {
                    case    0:
                        CDCExx005MainWindow.memory.writeBitRegister(0x00, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                        CDCExx005MainWindow.memory.writeBitRegister(0x01, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                        break;
                    case    1:
                        CDCExx005MainWindow.memory.writeBitRegister(0x00, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                        CDCExx005MainWindow.memory.writeBitRegister(0x01, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                        break;
                    case    2:
                        CDCExx005MainWindow.memory.writeBitRegister(0x00, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                        CDCExx005MainWindow.memory.writeBitRegister(0x01, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                        break;
                }
                
                // AC Termination, at index 0, clears bit 5 of register 0x06, and DC Termination
                // sets it.
                if(ACDCTermination.getSelectedIndex() == 0)
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x06, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                } else
                {
                    CDCExx005MainWindow.memory.writeBitRegister(0x06, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                }
                
                // Reloads registers 0x05 and 0x06 in the SPI debug frame after all writes have
                // been issued.
                CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(0x05);
                CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(0x06);
                
                // Disposing comes last, after every write and refresh, so an exception in any
                // earlier call leaves the dialog open.
                dispose();                
            }});
        
        mainPanel.add(cancel);
        cancel.setBounds(100 + insets.left, 330 + insets.top, 80, 25);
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
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        //Size the window to fit its contents.
        pack();
    }
}
