package mapper

import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.mvvm.ui.phone.PhoneArgs

/** The phone page's arguments for the For-You module that opens it: the module, titled by its shown name. */
fun HomeConfigureBean.toPhoneArgs(): PhoneArgs = PhoneArgs(moduleName, moduleLocalName.ifEmpty { moduleName })
