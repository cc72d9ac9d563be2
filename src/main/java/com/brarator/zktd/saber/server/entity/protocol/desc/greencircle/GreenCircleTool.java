/*
 * Gives a raw value the GreenValueType that belongs to its GreenCommandAddress, for use when
 * GreenCircleControlDescriptor decodes address and value pairs. A single static method builds a
 * new GreenValue holding the number unchanged. It picks the type through a switch that groups the
 * addresses: a few single settings, three numbered families of thirteen addresses each, and twelve
 * error addresses.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc.greencircle;

import com.brarator.zktd.saber.server.entity.json.GreenValue;
import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenValueType;

public class GreenCircleTool {
    /**
     * 根据地址解析值的类型
     */
    public static GreenValue getGreenValue(GreenCommandAddress address, Integer value){
        // Created before the switch so that every path, including default, returns an object
        // carrying the raw value.
        GreenValue greenValue = new GreenValue();
        greenValue.setValue(value);
        switch(address){
            // Single-setting addresses each get their own type: the backlight value is a plain
            // INTEGER, while reset, model and wind speed map to REST, MODEL and WIND_SPEED.
            case BACK_LIGHT:
                greenValue.setValueType(GreenValueType.INTEGER);
                break;
            // Each break ends its case; without it, control would fall into the next case and its
            // type would overwrite the one set here.
            case RESET:
                greenValue.setValueType(GreenValueType.REST);
                break;
            case MODEL:
                greenValue.setValueType(GreenValueType.MODEL);
                break;
            case WIND_SPEED:
                greenValue.setValueType(GreenValueType.WIND_SPEED);
                break;
            // The lone WET address gets WET_MODEL rather than WET, which only the numbered
            // THERMOSTAT_WET addresses receive.
            case WET:
                greenValue.setValueType(GreenValueType.WET_MODEL);
                break;
            // All thirteen THERMOSTAT_SET addresses, 1 to 13, receive TEMPERATURE; the trailing
            // number does not affect the type.
            case THERMOSTAT_SET_1:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_2:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_3:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_4:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_5:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_6:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_7:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_8:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_9:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_10:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_11:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_12:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_SET_13:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;

            // All thirteen THERMOSTAT_WET addresses receive WET, the type kept apart from the
            // WET_MODEL given to the single WET address.
            case THERMOSTAT_WET_1:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_2:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_3:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_4:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_5:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_6:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_7:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_8:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_9:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_10:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_11:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_12:
                greenValue.setValueType(GreenValueType.WET);
                break;
            case THERMOSTAT_WET_13:
                greenValue.setValueType(GreenValueType.WET);
                break;

            // The thirteen plain THERMOSTAT addresses also receive TEMPERATURE, the same type as
            // the THERMOSTAT_SET group. The type alone therefore does not tell a THERMOSTAT value
            // from a THERMOSTAT_SET value; the address key in the map does.
            case THERMOSTAT_1:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_2:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_3:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_4:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_5:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_6:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_7:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_8:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_9:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_10:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_11:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_12:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;
            case THERMOSTAT_13:
                greenValue.setValueType(GreenValueType.TEMPERATURE);
                break;

            // All twelve error addresses, from the five water purifier ones to ERROR_DEVICE_BREAK,
            // receive ERROR.
            case ERROR_WATER_PURIFER_1:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_WATER_PURIFER_2:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_WATER_PURIFER_3:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_WATER_PURIFER_4:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_WATER_PURIFER_5:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_PURIFATION_BOX_C4:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_PURIFATION_BOX_C9:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_ELECTROSTATIC_DUST_REMOVAL:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_HUMIDIFIER_WATER_OVERFLOW:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_HUMIDIFIER_RTC_OVERHEATED:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_WINDOWS_MAGNETIC_DEFICIENCY:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            case ERROR_DEVICE_BREAK:
                greenValue.setValueType(GreenValueType.ERROR);
                break;
            // Any other address leaves the type unset by this method, while the value is still
            // stored. A constant added to GreenCommandAddress falls here until it gets its own
            // case.
            default:
                break;
        }
        return greenValue;
    }

}
