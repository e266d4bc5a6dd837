/*
 * Entry point that sets the Nimbus look, builds ExecParams from the first command-line argument
 * and opens one window chosen by the first character of the first dynamic parameter. Values 1, 2
 * and 3 open CajaUI with modes "A", "V" and "B". 4 opens ReimpresionUI, 5 ObvoTorUI and 9
 * ControlArqueosUI, while any other character or a missing argument opens nothing.
 */
package caja;

import obvotor.ObvoTorUI;

import java.util.logging.Level;
import java.util.logging.Logger;

import opus.logic.tools.ExecParams;
import opus.logic.tools.ParamsBuilder;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.UITools;

public class Llamador {
	public static void main(String[]args){
                UITools.setNimbusUI();
                try{
                    if(args.length>=1){
                        ExecParams lospa=ParamsBuilder.getParameters(args[0]);
                        // Only the first character counts, so a dynamic parameter "12" behaves
                        // like "1".
                        switch(lospa.getDynamicParams()[0].charAt(0)){
                            case '1':
                                CajaUI cajaUI= new CajaUI(lospa.getParams(),"","","A");
                                cajaUI.setVisible(true);
                                break;
                            case '2':
                                CajaUI cajaUI2= new CajaUI(lospa.getParams(),"","","V");
                                cajaUI2.setVisible(true);
                                break;
                            case '3':
                                CajaUI cajaUI3= new CajaUI(lospa.getParams(),"","","B");
                                cajaUI3.setVisible(true);
                                break;
                            case '4':
                                ReimpresionUI rei = new ReimpresionUI(lospa.getParams());
                                rei.setVisible(true);
                                break;
                           case '5':
                                ObvoTorUI ccp= new ObvoTorUI(lospa.getParams());
                                ccp.setVisible(true);
                                break;
                            case '9':
                                ControlArqueosUI car= new ControlArqueosUI(lospa.getParams());
                                car.setVisible(true);
                                break;
                            default:
                                break;
                        }
                    }
                }catch(Exception e){
                    OpusErrorTraceDialog.showErrorDialog(e);
                } catch (Throwable ex) {
                    Logger.getLogger(Llamador.class.getName()).log(Level.SEVERE, null, ex);
                }
        }
}
