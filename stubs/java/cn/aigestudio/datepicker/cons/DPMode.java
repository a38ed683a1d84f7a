/*
 * Stand-in for AigeStudio DatePicker's DPMode (the library is not served): how many dates a picker
 * takes; the app picks one.
 */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
