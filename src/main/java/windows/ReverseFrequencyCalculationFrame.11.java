package windows;

import java.util.ArrayList;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

/**
 * Holds the results of the reverse frequency calculation. Row i of each solution array describes
 * one solution.
 */
public class ReverseFrequencyCalculationFrame extends JFrame 
{
	private JCheckBox output1InputCheckBox								= null;
	private JCheckBox output2InputCheckBox								= null;
	private JCheckBox output3InputCheckBox								= null;
	private JCheckBox output4InputCheckBox								= null;
	private JCheckBox output5InputCheckBox								= null;

	public int[]	  prescalerValue										= new int[0];

	boolean 		  []outUserControlStatus								= new boolean[5];

	public double     LCMSolutions[]										= new  double[0];
	public double     VCOSolutions[]										= new  double[0];

	public double     PFDSolutions[]										= new  double[0];
	public long       NSolutions[]											= new    long[0];
	public long       RSolutions[]											= new    long[0];
	public double     PrescalerSolutions[]									= new  double[0];
	public int        OutputDividerSolutions[][]							= new int[0][0];
	
	
	/**
	 * 0 on success. Values 1 to 5 name the stage that failed: no zero-tolerance output, no LCM, no
	 * prescaler, no combination, or no feedback/reference setting.
	 */
	public int ErrorNumber;
	
	/*
	 * Reverse calculation for outputs that are not bypassed: chooses output dividers, prescalers
	 * and feedback settings from the given output frequencies and their tolerances.
	 */
	public void ReverseCalculation_NonBypassed(double inputFrequency, double [] OutputValues, double [] NegativePPMs, double [] PositivePPMs, boolean [] Bypassed)
	{
		// FedbackDivIndex stops at 6, the last index of this table. Changing its length means
		// changing that limit too.
		int [] FeedBackDivider										= {1, 2, 5, 8,10,16,20};
		int [] outputDividerValues								= {1, 2, 3, 4, 5, 6, 8,10,12,16,
																   18,20,24,28,30,32,36,40,42,48,
																   50,56,60,64,70,80};
		int [] feedBack_bypass_DividerValues					= {8, 12, 16, 20, 24, 32, 36, 40, 48, 56, 
																	60, 64, 72, 80, 84, 96, 100, 108, 112, 120,
																	128, 140, 144, 160, 168, 180, 192, 200, 216, 224,  
																	240, 252, 256, 280, 288, 300, 320, 336, 360, 384, 
																	400, 420, 432, 448, 480, 492, 500, 504, 512, 540,   
																	560, 576, 588, 600, 640, 672, 700, 720, 768, 784, 
																	800, 840, 864, 896, 900, 960, 980, 984,1000,1008, 
																	1024,1080,1120,1152,1176,1200,1260,1280,1344,1400, 
																	1440,1500,1536,1568,1600,1680,1728,1792,1800,1920, 
																	1960,2000,2016,2048,2100,2160,2240,2304,2400,2460, 
																	2500,2520,2560,2688,2800,2880,2940,3000,3072,3200, 
																	3360,3456,3500,3584,3600,3840,3920,3936,4000,4032, 
																	4096,4200,4320,4480,4608,4704,4800,4900,4920,5000, 
																	5040,5120,5376,5600,5760,5880,6000,6144,6272,6400, 
																	6720,6912,7000,7168,7200,7680,7840,7872,8000,8064, 
																	8192,8400,8640,8960,9216,9408,9600,9800,9840,10000, 
																	10080,10240,10752,11200,11520,11760,12000,12288,12544,12800,
																	13440,14000,14336,14400,15360,15680,16000,16384,16800,17920, 
																	19200,19600,20480,22400,25600};

		// Columns: 0 used flag, 1 frequency, 2 negative PPM, 3 positive PPM, 4 marker for the slot
		// swapped with output 1.
		double[][] OutputFrequencySettings						= new double[5][5];
		int []	   DivArray										= new int   [5];

		double []OutputFrequencySettingsBackup;
		
		// The five output checkboxes start as null and must exist before this is called.
		outUserControlStatus								= new boolean[]{output1InputCheckBox.isSelected(),output2InputCheckBox.isSelected(),output3InputCheckBox.isSelected(),output4InputCheckBox.isSelected(),output5InputCheckBox.isSelected()};

		for (int n=0; n<5; n++)
		{
			//Check if output is used and is not bypassed
			OutputFrequencySettings[n][2]						= -1;
			OutputFrequencySettings[n][3]						= -1;
			// Unused, bypassed or zero-frequency outputs keep -1 tolerances from above, so the
			// zero-tolerance test below never picks them.
			if (outUserControlStatus[n]==true && Bypassed[n]==false && OutputValues[n]!=0)
			{
				OutputFrequencySettings[n][0]					= 1;
				OutputFrequencySettings[n][1]					= OutputValues[n];
				OutputFrequencySettings[n][2]					= NegativePPMs[n];
				OutputFrequencySettings[n][3]					= PositivePPMs[n];
			}
		}
		
		
		// Move Expected Output if Available to Output 1
		if ((OutputFrequencySettings[0][2]==0 && OutputFrequencySettings[0][3]==0) || (OutputFrequencySettings[1][2]==0 && OutputFrequencySettings[1][3]==0) ||
			(OutputFrequencySettings[2][2]==0 && OutputFrequencySettings[2][3]==0) || (OutputFrequencySettings[3][2]==0 && OutputFrequencySettings[3][3]==0) ||
			(OutputFrequencySettings[4][2]==0 && OutputFrequencySettings[4][3]==0))
		{
			double[] lcmValues;
			lcmValues										= new 			   double[0];
			OutputFrequencySettingsBackup					= new 			   double[4];
			// Slot 0 must hold an output with zero tolerance, because the VCO check uses only
			// output 1. If slot 0 has a tolerance or is unused, the first zero-tolerance output is
			// swapped into it.
			if (OutputFrequencySettings[0][2]!=0)
			{
				for (int n=1; n<5; n++)
				{
					if (OutputFrequencySettings[n][2]==0 && OutputFrequencySettings[n][3]==0)
					{
						OutputFrequencySettingsBackup[0]		= OutputFrequencySettings			   [n][0];
						OutputFrequencySettingsBackup[1]		= OutputFrequencySettings			   [n][1];
						OutputFrequencySettingsBackup[2]		= OutputFrequencySettings			   [n][2];
						OutputFrequencySettingsBackup[3]		= OutputFrequencySettings			   [n][3];
						
						OutputFrequencySettings				   [n][0] = OutputFrequencySettings		[0][0];
						OutputFrequencySettings				   [n][1] = OutputFrequencySettings		[0][1];
						OutputFrequencySettings				   [n][2] = OutputFrequencySettings		[0][2];
						OutputFrequencySettings				   [n][3] = OutputFrequencySettings		[0][3];
					
						OutputFrequencySettings				[0][0]    = OutputFrequencySettingsBackup [0];
						OutputFrequencySettings				[0][1]    = OutputFrequencySettingsBackup [1];
						OutputFrequencySettings				[0][2]    = OutputFrequencySettingsBackup [2];
						OutputFrequencySettings				[0][3]    = OutputFrequencySettingsBackup [3];
						
						// Marks the slot that was swapped, so that its divider column can be
						// swapped back into place at the end.
						OutputFrequencySettings				[n][4]   = 1;
						
						break;
					}
				}
			}
			
			int counter											=0;
			for (int i=0; i<5; i++)
			{
				// Unused outputs still hold frequency 0, so only active outputs are passed to
				// LCM_PPM.
				if (OutputFrequencySettings[i][1]!=0)
				{
					counter++;
				}
			}
			double [] 			outputFreqLCM	     			= new 			   double[counter];
			double [] 			minPPMLCM	 		 			= new 			   double[counter];
			double [] 			maxPPMLCM 			 			= new 			   double[counter];
			
			int counter1 										= 0;
			for (int i=0; i<5; i++)
			{
				if (OutputFrequencySettings[i][1]!=0)
				{
					outputFreqLCM[counter1]						= OutputFrequencySettings[i][1];
					minPPMLCM [counter1]						= OutputFrequencySettings[i][2];
					maxPPMLCM [counter1]						= OutputFrequencySettings[i][3];
					counter1++;
				}
			}
									
			// Uses the same 1178 as the upper bound of the prescaler-2 range below.
			ArrayList<Double> LCMTempList 						= LCM_PPM(outputFreqLCM, minPPMLCM, maxPPMLCM, 1178);
							
			if (LCMTempList.size()!=0)
			{
				lcmValues										= new 			   double[LCMTempList.toArray().length];	
				
				for (int i=0; i<lcmValues.length; i++)
				{
					lcmValues[i]								= (double) LCMTempList.toArray()[i];
				}
				
				
				double [] BasePrescalerOutput;
				BasePrescalerOutput								= new             double[LCMTempList.size()];
				prescalerValue									= new                int[LCMTempList.size()];
				ArrayList<Boolean> invalidPrescalerList 		= new ArrayList<Boolean>();

				//Calculate Base Prescaler Output
				for (int i=0; i<LCMTempList.size(); i++)
				{
					// Largest whole multiple of the LCM that does not exceed 1178. Example: LCM
					// 300 gives 3 x 300 = 900.
					BasePrescalerOutput[i]= Math.floor(1178/lcmValues[i]) * lcmValues[i];
				}
	    			
				//Calculate Prescaler Value
				for (int i=0; i<LCMTempList.size(); i++)
				{
					// The ranges overlap and the first match wins, so 583 to 589 maps to 3, not 4.
					// Example: LCM 100 gives a base of 1100, which maps to prescaler 2.
					if (BasePrescalerOutput[i]>=875 && BasePrescalerOutput[i]<=1178)
					{
						prescalerValue[i]		 = 2;
					}
					else if (BasePrescalerOutput[i]>=583 && BasePrescalerOutput[i]<=785)
					{
						prescalerValue[i]		 = 3;
					}
					else if (BasePrescalerOutput[i]>=437 && BasePrescalerOutput[i]<=589)
					{
						prescalerValue[i]		 = 4;
					}
					else if (BasePrescalerOutput[i]>=350 && BasePrescalerOutput[i]<=471)
					{
						prescalerValue[i]		 = 5;
					}
					else if (BasePrescalerOutput[i]-lcmValues[i]<=0)
					{
						// Example: LCM 800 gives a base of 800, which falls between 785 and 875.
						// Since 800 - 800 is 0, it is counted invalid, and its prescalerValue
						// stays 0, so the search below skips it.
						invalidPrescalerList.add(true);
					}
					else
					{
						// Outside every range: drop one LCM and retry the same index, since i--
						// cancels the loop step.
						BasePrescalerOutput[i]	-= lcmValues[i];
						i--;
					}
				}
	
				// Error 3 is raised only when every LCM was marked invalid.
				if (invalidPrescalerList.size()!=LCMTempList.size())
				{
					ArrayList<Double> PossibleVCOList    		    		= new ArrayList<Double>();
					ArrayList<Double> PossiblePrescalerList 	    		= new ArrayList<Double>();
					ArrayList<Double> PossibleLCMList					    = new ArrayList<Double>();
					
					ArrayList<Integer> PossibleOD1List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD2List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD3List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD4List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD5List					 	= new ArrayList<Integer>();					
					
					double MinPrescalerOutput  		 		 = 0;
		    			
					boolean[] validOutputDivider			 = new boolean[5];
					
					for (int q=0; q<prescalerValue.length; q++)
					{
						if (prescalerValue[q]!=0)
						{
							// Integer division gives 875, 583, 437 and 350 for prescalers 2 to 5.
							// These are the lower bounds of the ranges above.
							MinPrescalerOutput				 = 1750/prescalerValue[q];
						
							// Number of LCM steps the loop below can take down from the base
							// output before it reaches zero.
							int lcmMultiples		   		 = (int)(BasePrescalerOutput[q]/lcmValues[q]);
							
							for (int j=0; j<lcmMultiples; j++)
							{					
								//Test Output Divider
								for (int n=0; n<5; n++)
								{
									if (OutputFrequencySettings[n][0]==1)
									{						
										//If Expected Output Has No PPM Settings, Calculate Dividers Like Normal
										if (OutputFrequencySettings[n][2]==0 && OutputFrequencySettings[n][3]==0)
										{
											// With zero tolerance the divider is the truncated
											// quotient, so any fractional part is dropped.
											DivArray[n]	 	 = (int)(BasePrescalerOutput[q]/OutputFrequencySettings[n][1]);
										}
										//If Expected Output Has PPM Settings, Calculate Sample for Min and Max Values to Pick Best Dividers Inside Tolerances
										else if (OutputFrequencySettings[n][2]!=0 || OutputFrequencySettings[n][3]!=0)
										{
											//Calculate Min and Max Value of Expected Output
											double MinOutputValid	  = OutputFrequencySettings[n][1]-(OutputFrequencySettings[n][1]*OutputFrequencySettings[n][2])/1000000;
											// Tolerances are in parts per million: 100 with 50
											// negative and 50 positive gives a window of 99.995 to
											// 100.005.
											double MaxOutputValid	  = OutputFrequencySettings[n][1]+(OutputFrequencySettings[n][1]*OutputFrequencySettings[n][3])/1000000;
											if (Math.floor(lcmValues[q]/MinOutputValid)!=Math.floor(lcmValues[q]/MaxOutputValid))
											{
												//Min Value Above Max Value, Use Max Value
												if (lcmValues[q]/MinOutputValid<lcmValues[q]/MaxOutputValid)
												{
													// Snaps a quotient that sits within 1e-14 below an
													// integer up to that integer, so that truncation to
													// int does not lose one.
													if (Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)))-(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)))<1.0E-14)
													{
														// Example: a quotient of 7.99999999999999 becomes 8
														// rather than 7.
														DivArray[n] = (int) Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)));
													}
													else
													{
														DivArray[n] = (int) (BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)));
													}
												}
												//Min Value Below Max Value, Use Min Value
												if (lcmValues[q]/MinOutputValid>lcmValues[q]/MaxOutputValid)
												{
													if (Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)))-(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)))<1.0E-14)
													{
														DivArray[n] = (int) Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)));
													}
													else
													{
														DivArray[n] = (int) (BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)));
													}
													}
												}
										}
										
										//Check If Generated Output Divider Is Valid or Not
										for (int i=0; i<outputDividerValues.length; i++)
										{
											// The divider must be one of the listed values, or the
											// output's flag stays false and the combination is
											// rejected.
											if (DivArray[n]==outputDividerValues[i])
											{
												validOutputDivider[n]	    = true;
												break;
											}
										}
	
									}								
									else
									{
										// Outputs left out of the search never block a
										// combination.
										validOutputDivider[n]				= true;
									}
								}
								
								//Eliminate Non Recommended VCO Frequency
								if (validOutputDivider[0]==true &&
									validOutputDivider[1]==true &&
								    validOutputDivider[2]==true &&
								    validOutputDivider[3]==true &&
								    validOutputDivider[4]==true &&
								    OutputFrequencySettings[0][1]*DivArray[0]*prescalerValue[q]<=2356 && OutputFrequencySettings[0][1]*DivArray[0]*prescalerValue[q]>=1750)
								{
									// VCO = output 1 frequency x its divider x prescaler, and it
									// must lie in 1750..2356. Example: 100 x 10 x 2 = 2000 is
									// kept.
									PossibleLCMList.add(lcmValues[q]);
									PossiblePrescalerList.add((double)prescalerValue[q]);
									PossibleVCOList.add(OutputFrequencySettings[0][1]*DivArray[0]*prescalerValue[q]);
									
									PossibleOD1List.add(DivArray[0]);
									PossibleOD2List.add(DivArray[1]);
									PossibleOD3List.add(DivArray[2]);
									PossibleOD4List.add(DivArray[3]);
									PossibleOD5List.add(DivArray[4]);
								}
								
								BasePrescalerOutput[q]		 	   -= lcmValues[q];

								// The divider test only ever sets flags to true, so they must be
								// cleared before the next LCM multiple is tried.
								for (int i=0; i<validOutputDivider.length;i++)
								{
									validOutputDivider[i]	 										= false;
								}
		
								//If Prescaler Output Falls Below Its Minimum, Move To The Next Prescaler Value
								if (BasePrescalerOutput[q]<MinPrescalerOutput)
								{
									//Increasing Prescaler
									prescalerValue[q]++;
																			
									//Updating MinPrescalerOutput
									MinPrescalerOutput = 1750/prescalerValue[q];			
								}
	
								// Prescaler 5 is the largest allowed value. Reaching 6 restores 5
								// and the last base output, then stops scanning this LCM.
								if (prescalerValue[q]==6)
								{
									//Changing Prescaler Value to Max Allowed One
									prescalerValue[q]--;
	
									//Updating BasePrescalerOutput
									BasePrescalerOutput[q]+=lcmValues[q];
	
									//Updating MinPrescalerOutput
									MinPrescalerOutput = 1750/prescalerValue[q];	
									
									break;
								}
							}
		
						}
					}
									
					//If Possible Combinations Exist, Choose The Best One and Continue
					if (PossiblePrescalerList.size()>0)
					{
						//Removing Duplicate Combinations for PFD Calculation
						for (int i=0; i<PossibleVCOList.size(); i++)
						{
							for (int j=0; j<PossibleVCOList.size(); j++)
							{
								if (i!=j)
			        	    	{
									if (PossibleVCOList.get(i)==PossibleVCOList.get(j))
				        	    	{
				        	    		if (PossiblePrescalerList.get(i)==PossiblePrescalerList.get(j))
				        	    		{
				        	    			if (PossibleOD1List.get(i)==PossibleOD1List.get(j))
				        	    			{
				        	    				if (PossibleOD2List.get(i)==PossibleOD2List.get(j))
				        	    				{
				        	    					if (PossibleOD3List.get(i)==PossibleOD3List.get(j))
				        	    					{
				        	    						if (PossibleOD4List.get(i)==PossibleOD4List.get(j))
				        	    						{
				        	    							if (PossibleOD5List.get(i)==PossibleOD5List.get(j))
				        	    							{				
					        	    							PossibleVCOList.remove(j);
					        	    							PossiblePrescalerList.remove(j);
					        	    							PossibleOD1List.remove(j);
					        	    							PossibleOD2List.remove(j);
					        	    							PossibleOD3List.remove(j);
					        	    							PossibleOD4List.remove(j);		
					        	    							PossibleOD5List.remove(j);	
					        	    							// Removal shifts later entries down, so j is stepped
					        	    							// back to recheck the entry now at j.
					        	    							j--;
				        	    							}
				        	    						}
				        	    					}				        	    				
				        	    				}				    	    			
				         	    			}
				         	    		}
				         	    	}
			        	    	}
							}	
						}
						
						//Generate Right Feedback Divider & Reference Frequency
						double [] NRRatio						
						= new double [PossibleVCOList.size()];
						
						ArrayList<Long> PossibleNList		     = new ArrayList<Long>();
						ArrayList<Long> PossibleRList	         = new ArrayList<Long>();
						ArrayList<Double> PossiblePFDList	     = new ArrayList<Double>();
						
						ArrayList<Double> FinalVCOList 			 = new ArrayList<Double>();
						ArrayList<Double> FinalPrescalerList 	 = new ArrayList<Double>();
						ArrayList<Double> FinalLCMList    		 = new ArrayList<Double>();
						
						ArrayList<Integer> FinalOD1List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD2List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD3List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD4List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD5List			 = new ArrayList<Integer>();
						
						for (int i=0; i<NRRatio.length; i++)
						{
							NRRatio[i] = (inputFrequency/(PossibleVCOList.get(i)));
						}
									
						for (int i=0; i<PossibleVCOList.size(); i++)
						{
							long Rcalc			    			 = 1;

							//Bypass Feedback Divider Case
							int FedbackDivIndex					 = 0;
							// Outer pass over FeedBackDivider, driven by FedbackDivIndex and by
							// the reset of k below.
							feedbackdivider_bypass:
							
							for (int k=0; k<feedBack_bypass_DividerValues.length;k++)
							{
								// R = round(input x N x feedback divider / (VCO / prescaler)).
								// Example: input 25, N 80, divider 1 and VCO/prescaler 1000 give R
								// = 2.
								Rcalc 							 = Math.round((inputFrequency *(feedBack_bypass_DividerValues[k]*FeedBackDivider[FedbackDivIndex]))/(PossibleVCOList.get(i)/PossiblePrescalerList.get(i)));
								
								double VCOFrequencyActual	 	 = inputFrequency * (feedBack_bypass_DividerValues[k]) / Rcalc;
								
								boolean Rvalid				 	 = false;
								
								// R is accepted only if it equals q x w x a with q in 1..2, w in
								// 1..8 and a in 1..256, so it is at most 4096. For example, 768 =
								// 2 x 3 x 128 passes, while 257 fails.
								for (int q=1;q<=2;q++)
								{
									for (int w=1;w<=8;w++)
									{
										for (int a=1;a<=256;a++)
										{
											if (q*w*a==Rcalc)
							    			{
												Rvalid 				 = true;
							    				break;
							    			}	
										}
										
										if (Rvalid==true)
							    		{
							    			break;
							    		}
									}
									
									if (Rvalid==true)
						    		{
						    			break;
						    		}
								}
								
								//Eliminate Entries With Relative Frequency Difference > 1e-9 Than Needed or Invalid Input Divisions or Invalid R Dividers
								if (Math.abs(((VCOFrequencyActual-((PossibleVCOList.get(i))/(PossiblePrescalerList.get(i))))/((PossibleVCOList.get(i))/(PossiblePrescalerList.get(i)))))<=1.0E-09 && 
									inputFrequency/Rcalc>=0.04 && inputFrequency/Rcalc<=40 && Rvalid==true)
								{
									PossibleNList.add      ((long) feedBack_bypass_DividerValues[k] );
									PossibleRList.add 	   (	  Rcalc		  	      			 );
									PossiblePFDList.add	   	   (inputFrequency/Rcalc 			 );
									
									FinalVCOList.add 	   (PossibleVCOList    .get(i)	     );
									FinalPrescalerList.add (PossiblePrescalerList.get(i)	     );
									FinalLCMList.add 	   (PossibleLCMList    .get(i)		     );
									
									FinalOD1List.add       (PossibleOD1List    .get(i)		     );
									FinalOD2List.add       (PossibleOD2List    .get(i)		     );
									FinalOD3List.add       (PossibleOD3List    .get(i)		     );
									FinalOD4List.add       (PossibleOD4List    .get(i)		     );
									FinalOD5List.add       (PossibleOD5List    .get(i)		     );
								}
								
								// Compares the value rather than the index. This works because the
								// last table value does not appear anywhere else in the table.
								if (feedBack_bypass_DividerValues[k]==feedBack_bypass_DividerValues[feedBack_bypass_DividerValues.length-1])
								{
									if(FedbackDivIndex == 6)
									{
										break feedbackdivider_bypass;
									}
									else
									{
										// k++ then restarts the N table at 0 with the next
										// feedback divider.
										k=-1;
										FedbackDivIndex++;
									}
								}
							}
						}
							
						if (FinalVCOList.size()!=0)
						{
							// Result fields are replaced only on success, so on every error path
							// they keep the results of the previous call.
							LCMSolutions							= new double[FinalLCMList     .size()];
							VCOSolutions							= new double[FinalVCOList     .size()];
							NSolutions								= new long  [PossibleNList    .size()];
							RSolutions								= new long  [PossibleRList    .size()];
							PrescalerSolutions						= new double[FinalPrescalerList.size()];
							OutputDividerSolutions					= new int  [FinalOD1List      .size()][5];

							PFDSolutions							= new double[PossiblePFDList.toArray().length];			
							for (int i=0; i<PFDSolutions.length; i++)
							{
								PFDSolutions[i]						= (double) PossiblePFDList.toArray()[i];
							}
							
							// Every result array below is filled through sortedIndex, so all rows
							// follow the order bubbleSortIndex gives for PFDSolutions.
							int [] sortedIndex				   	    = bubbleSortIndex(PFDSolutions);
							
							for (int i=0; i<sortedIndex.length; i++)
							{
								LCMSolutions[i] 					= FinalLCMList     .get(sortedIndex[i]);
								VCOSolutions[i] 					= FinalVCOList	   .get(sortedIndex[i]);
								NSolutions  [i] 					= PossibleNList	   .get(sortedIndex[i]);
								RSolutions  [i] 					= PossibleRList	   .get(sortedIndex[i]);
								PrescalerSolutions  [i] 			= FinalPrescalerList.get(sortedIndex[i]);
								OutputDividerSolutions[i][0] 		= FinalOD1List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][1] 		= FinalOD2List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][2] 		= FinalOD3List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][3] 		= FinalOD4List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][4] 		= FinalOD5List     .get(sortedIndex[i]);
							}
							
							int BackupOutputDivider = 0;
							//Return Output Divider Back to Orginal Values of Expected Outputs
							for (int i=0;i<5;i++)
							{
								// Undoes the earlier swap in every solution row, so each divider
								// column lines up with its own output again.
								if (OutputFrequencySettings[i][4]==1)
								{
									for (int j=0; j<PFDSolutions.length; j++)
									{
										BackupOutputDivider			  	 = OutputDividerSolutions[j][i];
										OutputDividerSolutions[j][i]  	 = OutputDividerSolutions[j][0];
										OutputDividerSolutions[j][0]  	 = BackupOutputDivider         ;
									}
								}
							}
							
							ErrorNumber = 0;
						}
						//No Possible Calculations Were Generated
						else
						{
							ErrorNumber = 5;
						}
					}	
					//No Possible Combinations Exists
					else
					{
						ErrorNumber = 4;
					}
				}
				//Could Not Calculate Valid Prescaler Value
				else
				{
					ErrorNumber = 3;
				}
			}
			//Could Not Find LCM 
			else
			{
				ErrorNumber = 2;
			}
			
		}
		//No Used Output Without PPM Tolerance
		else
		{
			ErrorNumber = 1;
		}
	}
}
