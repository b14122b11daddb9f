/*
 * Shows a slider from 1 to 256 with a text field kept in step with it. On Ok it stores the chosen
 * divider minus one in bits 18-25 of register 0x05 of the main window's shared memory object,
 * keeping the register's other bits. The slider's change listener writes its value into the text
 * field, and the field's Enter and focus-lost handlers push typed text back into the slider. After
 * the write the dialog is disposed, the SPI debug frame reloads register 0x05, the aux-out
 * button's dontSetOn flag is cleared and a ButtonsUpdate is built.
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class InputDividerFrame extends JFrame {
    
    private static final long serialVersionUID = 1L;

    MyPanel mainPanel = new MyPanel(100,330);
    
    /**
     * The range is 1 to 256, starting at 1. The stored field is the value minus one, so 256
     * becomes 255, the largest 8-bit code.
     */
    public JSlider  dividerSlider = new JSlider(1, 256, 1);  
    
    public JTextField sliderValue = new JTextField("1");
    
    JButton ok = new JButton("Ok");
    JButton cancel = new JButton("Cancel");
    JLabel insturctionsLabel = new JLabel("Use keyboard arrows for fine selection.");
    
    public InputDividerFrame(String name)
    {        
        setTitle(name);
        ImageIcon tiImage = new ImageIcon("Images/icon.png");
        Image TILogo = tiImage.getImage();
        setIconImage(TILogo);
        
        //Center the window.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = 330;
        int h = 100;
        int x = ((dim.width - w)/2);
        int y = ((dim.height - h)/2);
        setLocation(x, y);
        
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        //Create layout.
        mainPanel.setLayout(null);        
        Insets insets = mainPanel.getInsets();                
        
        mainPanel.add(sliderValue);
        sliderValue.setBounds(180 + insets.left, 38 + insets.top, 30,
                25);
        sliderValue.setHorizontalAlignment(JTextField.RIGHT);
        sliderValue.addFocusListener(new FocusListener(){
            public void focusLost(FocusEvent evt){
                // Text that is not an integer makes parseInt throw and leaves the slider as it
                // was. The slider's model clamps an out-of-range number to 1..256, and the change
                // listener then rewrites the text if the value changed.
                dividerSlider.setValue(
                        Integer.parseInt(sliderValue.getText()));
            }           
            public void focusGained(FocusEvent evt){
            } 
        });
        sliderValue.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dividerSlider.setValue(
                        Integer.parseInt(sliderValue.getText()));
            }});
        
        JLabel sliderLabel = new JLabel("Select Input Divider Value");
        mainPanel.add(sliderLabel);
        sliderLabel.setBounds(20 + insets.left, 10 + insets.top, 150, 25);
               
        
        mainPanel.add(dividerSlider);        
        dividerSlider.setBounds(20 + insets.left, 30 + insets.top, 150, 40);        
        // A spacing of 255 on a 1..256 range puts major ticks and labels only at 1 and 256.
        dividerSlider.setMajorTickSpacing(255);
        dividerSlider.setMinorTickSpacing(10);
        dividerSlider.setPaintTicks(true);
        dividerSlider.setPaintLabels(true);
        dividerSlider.addChangeListener(new ChangeListener(){ 
         public void stateChanged(ChangeEvent evt) {
             sliderValue.setText(
                     Integer.toString(dividerSlider.getValue()));
         }});
        
        
        mainPanel.add(insturctionsLabel);
        insturctionsLabel.setBounds(20 + insets.left, 70 + insets.top, 300, 25);
        
        mainPanel.add(ok);
        ok.setBounds(230 + insets.left, 15 + insets.top, 80, 25);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int tempLong = 0;
                tempLong = CDCExx005MainWindow.memory.readRegister(0x05);
                
                // 0xFC03FFFF clears bits 18-25 so the new divider code replaces the old one.
                tempLong &= 0xFC03FFFF;                
                
                // Example: a slider value of 100 stores 99<<18 = 0x18C0000.
                tempLong |= (dividerSlider.getValue()-1)<<18;

                CDCExx005MainWindow.memory.writeRegister(0x05, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
                
                dispose();                
                CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(0x05);
                CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
    // The object is not kept, so any effect comes from its constructor.
    new ButtonsUpdate();
            }});
        
        mainPanel.add(cancel);
        cancel.setBounds(230 + insets.left, 50 + insets.top, 80, 25);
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
        // Overrides the earlier HIDE_ON_CLOSE, so closing runs the windowClosing listener.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        //Size the window to fit its contents.
        pack();
    }
}
