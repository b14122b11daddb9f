/*
 * A Swing window that shows one register as 28 labelled checkboxes, one per bit, and keeps them in
 * step with the shared memory object reached through CDCExx005MainWindow.memory, addressed by
 * registerNumber. The Read button copies every bit from memory into the checkboxes. The Write
 * button pushes every checkbox state back with a final argument of true. Each checkbox also writes
 * its own bit when clicked, passing the current state of the main window's enableAutoUpdate box.
 * After every action, refresh rereads the whole register and shows it as eight hex digits in the
 * matching field of SPIDebugInterfaceFrame, while the Multiple R/W button hands the same value to
 * a companion frame.
 */
package windows;

import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * One frame per register; the caller supplies the register number and the bit captions, and
 * everything else is built in the constructor.
 */
public class RegisterFrame extends JFrame{
	
  private static final long serialVersionUID = 1L;
	MyPanel mainPanel;
	
	/**
	 * Sizes both component arrays and bounds the read and write loops. Row i sits at y = 5 + 20*i,
	 * so the last row (i = 27) lands at 545, just above the buttons at 575. The per-bit listeners
	 * below are wired by hand for indices 0 to 27, so changing this value means adding or removing
	 * listeners to match.
	 */
	static int nBits=28;
	/**
	 * Used both as the register address passed to every memory call and as the index into
	 * SPIDebugInterfaceFrame.register in refresh.
	 */
	int registerNumber;
	
	/**
	 * Created once in the constructor and reused on every Multiple R/W click, so its text field is
	 * overwritten each time rather than a new window being opened.
	 */
	MultipleReadWriteRegisterFrame multipleRWFrame;
	
	/**
	 * Parallel arrays: numero[i] shows the bit index i and bit[i] is the checkbox for that same
	 * bit, placed on the same row.
	 */
	JLabel numero[]=new JLabel[nBits];
	JCheckBox bit[]=new JCheckBox[nBits];
	JButton readBits,writeBits;
	JButton multipleRW;
	
	/**
	 * names must hold at least nBits (28) entries, because the layout loop reads names[0] to
	 * names[27]; a shorter array throws ArrayIndexOutOfBoundsException while the frame is being
	 * built.
	 */
	public RegisterFrame(int registerNumber,String names[]){
	
		super("RAM bits Register "+registerNumber);
		mainPanel=new MyPanel(640,220);
		readBits=new JButton("Read");
		writeBits=new JButton("Write");
		multipleRW=new JButton("Multiple R/W");
		
		// ImageIcon resolves this relative path against the process working directory, so the icon
		// only appears when the program is started from a directory that contains Images/icon.png.
		ImageIcon tiImage=new ImageIcon("Images/icon.png");
		Image tiLogo=tiImage.getImage();
		setIconImage(tiLogo);
		
		// The frame is centred on the screen using a fixed size of 220 wide by 640 high, computed
		// before pack. For example, on a 1920x1080 screen x = (1920-220)/2 = 850 and y =
		// (1080-640)/2 = 220. If pack gives a different size, the frame keeps this top-left corner
		// and is simply off-centre.
		Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
		int w=220;
      int h=640;
      int x=(dim.width-w)/2;
      int y=(dim.height-h)/2;
      setLocation(x,y);

		
		this.registerNumber=registerNumber;
		
		multipleRWFrame=new MultipleReadWriteRegisterFrame(registerNumber);
		
		 // The later setDefaultCloseOperation call at the end of the constructor replaces this
		 // one, so closing the window disposes it rather than hiding it.
		 setDefaultCloseOperation
	         (JFrame.HIDE_ON_CLOSE);
		 
		 // With a null layout, every component's position comes only from its setBounds call. The
		 // panel insets are added to each coordinate so that nothing is drawn under a border.
		 mainPanel.setLayout(null);
		 
	    Insets insetsMain = mainPanel.getInsets();
   
	    // sets the location and size 
	    // of each component
	    for(int i=0;i<bit.length;i++){
	    	
			// Each row holds the index label at x = 20 and the checkbox at x = 50, at y = 5 +
			// 20*i; for bit 3 that gives y = 65.
			numero[i]=new JLabel(""+(i));
			mainPanel.add(numero[i]);
			numero[i].setBounds(20+insetsMain.left,
		    		  5+20*(i)+insetsMain.top,
		    		  150, 25);
			
			bit[i]=new JCheckBox(names[i]);
			mainPanel.add(bit[i]);
			bit[i].setBounds(50+insetsMain.left,
		    		  5+20*(i)+insetsMain.top,
		    		  150, 25);
	    }
	    
	    // Read and Write sit side by side below the last bit row, at x = 20 and x = 113 with width
	    // 87, and Multiple R/W spans both underneath at y = 605.
	    mainPanel.add(readBits);	    
	    readBits.setBounds(20+insetsMain.left, 575+insetsMain.top,
	    		  87, 25);
	    // Copies memory into the checkboxes one bit at a time through readBitRegister. Calling
	    // setSelected from code does not fire a checkbox's ActionListener, so this loop does not
	    // trigger the per-bit writes registered below.
	    readBits.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	for(int i=0;i<nBits;i++){
            		if(CDCExx005MainWindow.memory.readBitRegister(i,RegisterFrame.this.registerNumber)){
            			bit[i].setSelected(true);
            		}else{
            			bit[i].setSelected(false);
            		}
            	}
            	// Brings the debug frame's hex field up to date with the value just read.
            	refresh();
            }
         });
	    
	    mainPanel.add(writeBits);	    
	    writeBits.setBounds(113+insetsMain.left, 575+insetsMain.top,
	    		  87, 25);
	    // Writes all 28 bits, one call per bit, always passing true as the last argument
	    // regardless of enableAutoUpdate. This differs from the single-bit listeners, which pass
	    // that checkbox's state.
	    writeBits.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	for(int i=0;i<nBits;i++){
            		if(bit[i].isSelected()){
            			CDCExx005MainWindow.memory.writeBitRegister(i,RegisterFrame.this.registerNumber,true,true);
            		}else{
            			CDCExx005MainWindow.memory.writeBitRegister(i,RegisterFrame.this.registerNumber,false,true);
            		}
            	}
            	// The register is reread after all 28 writes, so the debug field shows whatever
            	// memory holds once the whole write sequence has finished.
            	refresh();
            }
         });
	    
	    mainPanel.add(multipleRW);	    
	    multipleRW.setBounds(20+insetsMain.left, 605+insetsMain.top,
	    		  180, 25);
	    // Reads the full register value and pads its hex form with leading zeros to eight digits.
	    // For example, 0x1A3 becomes "1a3" (length 3), gets 5 zeros, and is shown as "000001A3". A
	    // negative int already gives eight digits from toHexString, so the loop adds nothing.
	    multipleRW.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	String string=""+Integer.toHexString(CDCExx005MainWindow.memory.readRegister(registerNumber));
            	// pad to 8 hex digits
            	int temp=string.length();
          		for(int i=0;i<8-temp;i++){
          			string="0"+string;
          		}
          		// The value is upper-cased here, whereas refresh leaves the debug field in lower
          		// case.
          		multipleRWFrame.registerValueTextField.setText(string.toUpperCase());
            	multipleRWFrame.setVisible(true);
            	refresh();
            }
         });
	    
	    // Each checkbox has its own listener that writes only its own bit, the one at the
	    // checkbox's index, to this register. The last argument is read from enableAutoUpdate at
	    // the moment of the click, so toggling that box changes how later clicks are written
	    // without rebuilding this frame.
	    bit[0].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[0].isSelected()){
        			CDCExx005MainWindow.memory.writeBitRegister(0,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        			
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(0,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        			
        		}
        		refresh();
            }
         });
	    
	    // Same pattern as bit 0, with index 1 hard-coded in both the selection test and the write
	    // call; every listener down to bit 27 follows it.
	    bit[1].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[1].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(1,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
            				
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(1,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());			
        		}
        		refresh();
            }
         });
	    
	    bit[2].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[2].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(2,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
            				
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(2,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());
    	   				
        		}
        		refresh();
            }
         });
	    
	    bit[3].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[3].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(3,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(3,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[4].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[4].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(4,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(4,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[5].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[5].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(5,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(5,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[6].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[6].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(6,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(6,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[7].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[7].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(7,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(7,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[8].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[8].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(8,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(8,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[9].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[9].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(9,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(9,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    // From here on the listeners keep the same shape; the index inside each listener must
	    // match the checkbox it is attached to, or a click would change a different bit from the
	    // one shown.
	    bit[10].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[10].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(10,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(10,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[11].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[11].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(11,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(11,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[12].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[12].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(12,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(12,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[13].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[13].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(13,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(13,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[14].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[14].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(14,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(14,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[15].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[15].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(15,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(15,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[16].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[16].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(16,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(16,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[17].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[17].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(17,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(17,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[18].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[18].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(18,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(18,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[19].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[19].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(19,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(19,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[20].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[20].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(20,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(20,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[21].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[21].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(21,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(21,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[22].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[22].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(22,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(22,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[23].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[23].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(23,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(23,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    

	    // Bits 24 to 27 are the last four rows; with nBits at 28, index 27 is the highest one the
	    // arrays can hold.
	    bit[24].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[24].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(24,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(24,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[25].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[25].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(25,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(25,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });
	    
	    bit[26].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[26].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(26,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(26,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });

	    
	    // Final per-bit listener. As in the others, refresh runs after the single write, so the
	    // debug field reflects the bit change straight away.
	    bit[27].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	if(bit[27].isSelected()){
            		CDCExx005MainWindow.memory.writeBitRegister(27,RegisterFrame.this.registerNumber,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
        		}else{
        			CDCExx005MainWindow.memory.writeBitRegister(27,RegisterFrame.this.registerNumber,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());		
        		}
        		refresh();
            }
         });

		// The panel is added only after every component and listener is in place, and pack then
		// sizes the frame to the panel's preferred size.
		add(mainPanel);
		// This is the close behaviour that takes effect, since it is set after the earlier
		// HIDE_ON_CLOSE call.
		setDefaultCloseOperation
         (JFrame.DISPOSE_ON_CLOSE);
		// pack changes only the size, so the location set earlier from the assumed 220x640 size is
		// kept.
		pack();
	}
	/**
	 * Rereads the whole register and writes it into the shared debug field for this register as
	 * eight lower-case hex digits, padded the same way as the Multiple R/W handler. It is called
	 * at the end of every listener, so it runs on the Swing event thread.
	 * SPIDebugInterfaceFrame.register must already hold a field at index registerNumber.
	 */
	void refresh(){
  		String string=""+Integer.toHexString(CDCExx005MainWindow.memory.readRegister(registerNumber));
  		int temp=string.length();
  		for(int i=0;i<8-temp;i++){
  			string="0"+string;
  		}
  		// Unlike the Multiple R/W text, this string is not upper-cased, so the same value can
  		// appear as "000001a3" here and "000001A3" in the companion frame.
  		SPIDebugInterfaceFrame.register[registerNumber].setText(string);
  	}
	
}
