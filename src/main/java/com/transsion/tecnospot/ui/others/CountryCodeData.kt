/*
 * Provides a fixed country table bundled in the app as a JSON string and turned into typed records
 * on demand. The companion's lazy list reads the embedded text, walks down to the "data" →
 * "country" array and decodes each element into a CountryCodeData with kotlinx.serialization. The
 * parsed list is shared process-wide and built only on first access; nothing is read from disk or
 * the network. Each record carries a localized name, an English name, a country code, an area
 * (dialing) code and an mcc string. The area code is reachable only through a getter that turns an
 * empty value into null.
 */
package com.transsion.tecnospot.ui.others

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

@Serializable
data class CountryCodeData(
    @SerialName("localization")
    val countryNameLocalized: String,
    @SerialName("area")
    private val _areaCode: String,
    @SerialName("code")
    val countryCode: String,
    @SerialName("name")
    val countryName: String,
    val mcc: String
) {
    // An empty area code is reported as missing
    fun getAreaCode(): String? {
        // The raw field is private, so callers only see this nullable view and must handle null
        // instead of comparing against an empty string. ifEmpty checks length only, so "93" comes
        // back as "93" and "" comes back as null, while a whitespace-only value such as " " would
        // be returned unchanged. The value is not guaranteed to be a single number: the Puerto
        // Rico entry holds "1787/1939". Callers that parse it as an integer or prepend "+" must
        // handle such strings.
        return _areaCode.ifEmpty { null }
    }


    /**
     * Holds the data shared by all instances. Order matters here: countryList is declared before
     * countryJson. That works only because countryList is lazy and reads countryJson on first
     * access, after the companion has finished initializing. A plain (non-lazy) initializer in
     * this position would run before countryJson is assigned.
     */
    companion object {
        // Countries parsed from the bundled JSON on first use
        val countryList: List<CountryCodeData> by lazy {
            // Parses the whole envelope each time this initializer runs. The default lazy mode is
            // synchronized, so concurrent first callers share one result, and a thrown exception
            // leaves the value uninitialized so the next access retries. Each !! throws
            // NullPointerException if "data" or "country" is absent, and jsonObject/jsonArray
            // throw IllegalArgumentException if the element has another shape. The top-level
            // "code" and "desc", plus "hotCountry" and "countryVersion" under "data", are never
            // read here. map keeps array order, so the list order equals the order written in the
            // JSON.
            Json.parseToJsonElement(countryJson).jsonObject["data"]!!.jsonObject["country"]!!.jsonArray.map {
                // serializer() resolves to the one the serialization plugin generates on this
                // companion for CountryCodeData. Each element is decoded into one record, so the
                // list has exactly as many entries as the "country" array. A single malformed
                // element throws out of the lazy initializer, and no partial list is kept.
                Json.decodeFromJsonElement(serializer(), it)
            }
        }

        /**
         * The embedded response-shaped payload that countryList decodes. Only the objects inside
         * data.country become records. Every object there must have exactly the keys
         * "localization", "area", "code", "name" and "mcc", all as strings, to match the class.
         * The "hotCountry" array repeats some "country" entries with identical field values, but
         * nothing in this class reads it. trimIndent only strips the common leading indentation
         * and the blank first and last lines. The JSON parser ignores whitespace between tokens,
         * so the mix of tabs and spaces has no effect on the result.
         */
        val countryJson = """
            {
            	"code": 0,
            	"data": {
            		"country": [{
            			"localization": "افغانستان",
            			"area": "93",
            			"code": "AF",
            			"name": "Afghanistan",
            			"mcc": "412"
            		}, {
            			"localization": "الجزائر",
            			"area": "213",
            			"code": "DZ",
            			"name": "Algeria",
            			"mcc": "603"
            		}, {
            			"localization": "Andorra",
            			"area": "376",
            			"code": "AD",
            			"name": "Andorra",
            			"mcc": "213"
            		}, {
            			"localization": "Angola",
            			"area": "244",
            			"code": "AO",
            			"name": "Angola",
            			"mcc": "631"
            		}, {
            			"localization": "Anguilla",
            			"area": "1264",
            			"code": "AI",
            			"name": "Anguilla",
            			"mcc": "365"
            		}, {
            			"localization": "Antigua and Barbuda",
            			"area": "1268",
            			"code": "AG",
            			"name": "Antigua and Barbuda",
            			"mcc": "344"
            		}, {
            			"localization": "Argentina",
            			"area": "54",
            			"code": "AR",
            			"name": "Argentina",
            			"mcc": "722"
            		}, {
            			"localization": "Հայաստան",
            			"area": "374",
            			"code": "AM",
            			"name": "Armenia",
            			"mcc": "283"
            		}, {
            			"localization": "Arubanic",
            			"area": "297",
            			"code": "AW",
            			"name": "Aruba",
            			"mcc": "363"
            		}, {
            			"localization": "Australia",
            			"area": "61",
            			"code": "AU",
            			"name": "Australia",
            			"mcc": "505"
            		}, {
            			"localization": "Österreich",
            			"area": "43",
            			"code": "AT",
            			"name": "Austria",
            			"mcc": "232"
            		}, {
            			"localization": "Azərbaycan",
            			"area": "994",
            			"code": "AZ",
            			"name": "Azerbaijan",
            			"mcc": "400"
            		}, {
            			"localization": "Bahamas",
            			"area": "1242",
            			"code": "BS",
            			"name": "Bahamas",
            			"mcc": "364"
            		}, {
            			"localization": "البحرين",
            			"area": "973",
            			"code": "BH",
            			"name": "Bahrain",
            			"mcc": "426"
            		}, {
            			"localization": "বাংলাদেশ",
            			"area": "880",
            			"code": "BD",
            			"name": "Bangladesh",
            			"mcc": "470"
            		}, {
            			"localization": "Barbados",
            			"area": "1246",
            			"code": "BB",
            			"name": "Barbados",
            			"mcc": "342"
            		}, {
            			"localization": "Беларусь",
            			"area": "375",
            			"code": "BY",
            			"name": "Belarus",
            			"mcc": "257"
            		}, {
            			"localization": "Belgique",
            			"area": "32",
            			"code": "BE",
            			"name": "Belgium",
            			"mcc": "206"
            		}, {
            			"localization": "Belize",
            			"area": "501",
            			"code": "BZ",
            			"name": "Belize",
            			"mcc": "702"
            		}, {
            			"localization": "Bénin",
            			"area": "229",
            			"code": "BJ",
            			"name": "Benin",
            			"mcc": "616"
            		}, {
            			"localization": "Bermuda",
            			"area": "1441",
            			"code": "BM",
            			"name": "Bermuda",
            			"mcc": "350"
            		}, {
            			"localization": "འབྲུག་ཡུལ་",
            			"area": "975",
            			"code": "BT",
            			"name": "Bhutan",
            			"mcc": "402"
            		}, {
            			"localization": "Bolivia",
            			"area": "591",
            			"code": "BO",
            			"name": "Bolivia",
            			"mcc": "736"
            		}, {
            			"localization": "Botswana",
            			"area": "267",
            			"code": "BW",
            			"name": "Botswana",
            			"mcc": "652"
            		}, {
            			"localization": "Brasil",
            			"area": "55",
            			"code": "BR",
            			"name": "Brazil",
            			"mcc": "724"
            		}, {
            			"localization": "Brunei Darussalam",
            			"area": "673",
            			"code": "BN",
            			"name": "Brunei darussalam",
            			"mcc": "528"
            		}, {
            			"localization": "България",
            			"area": "359",
            			"code": "BG",
            			"name": "Bulgaria",
            			"mcc": "284"
            		}, {
            			"localization": "Burkina Faso",
            			"area": "226",
            			"code": "BF",
            			"name": "Burkina Faso",
            			"mcc": "613"
            		}, {
            			"localization": "Burundi",
            			"area": "257",
            			"code": "BI",
            			"name": "Burundi",
            			"mcc": "642"
            		}, {
            			"localization": "República de Cabo Verde",
            			"area": "238",
            			"code": "CV",
            			"name": "Cabo Verde",
            			"mcc": "625"
            		}, {
            			"localization": "Cameroun",
            			"area": "237",
            			"code": "CM",
            			"name": "Cameroon",
            			"mcc": "624"
            		}, {
            			"localization": "Canada",
            			"area": "1",
            			"code": "CA",
            			"name": "Canada",
            			"mcc": "302"
            		}, {
            			"localization": "République centrafricaine",
            			"area": "236",
            			"code": "CF",
            			"name": "Central African Republic",
            			"mcc": "623"
            		}, {
            			"localization": "Tchad",
            			"area": "235",
            			"code": "TD",
            			"name": "Chad",
            			"mcc": "622"
            		}, {
            			"localization": "Chile",
            			"area": "56",
            			"code": "CL",
            			"name": "Chile",
            			"mcc": "730"
            		}, {
            			"localization": "中国",
            			"area": "86",
            			"code": "CN",
            			"name": "China",
            			"mcc": "460"
            		}, {
            			"localization": "Colombia",
            			"area": "57",
            			"code": "CO",
            			"name": "Colombia",
            			"mcc": "732"
            		}, {
            			"localization": "Cook Islands",
            			"area": "682",
            			"code": "CK",
            			"name": "Cook Islands",
            			"mcc": "548"
            		}, {
            			"localization": "Costa Rica",
            			"area": "506",
            			"code": "CR",
            			"name": "Costa Rica",
            			"mcc": "712"
            		}, {
            			"localization": "Ivory Coast",
            			"area": "225",
            			"code": "CI",
            			"name": "Côte d'Ivoire",
            			"mcc": "612"
            		}, {
            			"localization": "Cuba",
            			"area": "53",
            			"code": "CU",
            			"name": "Cuba",
            			"mcc": "368"
            		}, {
            			"localization": "Κύπρος",
            			"area": "357",
            			"code": "CY",
            			"name": "Cyprus",
            			"mcc": "280"
            		}, {
            			"localization": "Česká republika",
            			"area": "420",
            			"code": "CZ",
            			"name": "Czech Republic",
            			"mcc": "230"
            		}, {
            			"localization": "DB2",
            			"area": "98",
            			"code": "DB2",
            			"name": "DB2",
            			"mcc": "432"
            		}, {
            			"localization": "DB3",
            			"area": "249",
            			"code": "DB3",
            			"name": "DB3",
            			"mcc": "634"
            		}, {
            			"localization": "Denmark",
            			"area": "45",
            			"code": "DK",
            			"name": "Denmark",
            			"mcc": "238"
            		}, {
            			"localization": "Djibouti",
            			"area": "253",
            			"code": "DJ",
            			"name": "Djibouti",
            			"mcc": "638"
            		}, {
            			"localization": "Republica dominicana",
            			"area": "1809",
            			"code": "DO",
            			"name": "Dominican Republic",
            			"mcc": "370"
            		}, {
            			"localization": "Ecuador",
            			"area": "593",
            			"code": "EC",
            			"name": "Ecuador",
            			"mcc": "740"
            		}, {
            			"localization": "Российская Федерация",
            			"area": "7",
            			"code": "EE1",
            			"name": "EE1",
            			"mcc": "250"
            		}, {
            			"localization": "مصر",
            			"area": "20",
            			"code": "EG",
            			"name": "Egypt",
            			"mcc": "602"
            		}, {
            			"localization": "El Salvador",
            			"area": "503",
            			"code": "SV",
            			"name": "El Salvador",
            			"mcc": "706"
            		}, {
            			"localization": "República de Guinea Ecuatorial",
            			"area": "240",
            			"code": "GQ",
            			"name": "Equatorial Guinea",
            			"mcc": "627"
            		}, {
            			"localization": "Eritrea",
            			"area": "291",
            			"code": "ER",
            			"name": "Eritrea",
            			"mcc": "657"
            		}, {
            			"localization": "Eesti",
            			"area": "372",
            			"code": "EE",
            			"name": "Estonia",
            			"mcc": "248"
            		}, {
            			"localization": "ኢትዮጵያ",
            			"area": "251",
            			"code": "ET",
            			"name": "Ethiopia",
            			"mcc": "636"
            		}, {
            			"localization": "Fiji",
            			"area": "679",
            			"code": "FJ",
            			"name": "Fiji",
            			"mcc": "542"
            		}, {
            			"localization": "Suomi",
            			"area": "358",
            			"code": "FI",
            			"name": "Finland",
            			"mcc": "244"
            		}, {
            			"localization": "France",
            			"area": "33",
            			"code": "FR",
            			"name": "France",
            			"mcc": "208"
            		}, {
            			"localization": "Guinée Française",
            			"area": "594",
            			"code": "GF",
            			"name": "French Guiana",
            			"mcc": "742"
            		}, {
            			"localization": "Polynésie française",
            			"area": "689",
            			"code": "PF",
            			"name": "French Polynesia",
            			"mcc": "547"
            		}, {
            			"localization": "Gabon",
            			"area": "241",
            			"code": "GA",
            			"name": "Gabon",
            			"mcc": "628"
            		}, {
            			"localization": "Gambia",
            			"area": "220",
            			"code": "GM",
            			"name": "Gambia",
            			"mcc": "607"
            		}, {
            			"localization": "საქართველო",
            			"area": "995",
            			"code": "GE",
            			"name": "Georgia",
            			"mcc": "282"
            		}, {
            			"localization": "Deutschland",
            			"area": "49",
            			"code": "DE",
            			"name": "Germany",
            			"mcc": "262"
            		}, {
            			"localization": "Ghana",
            			"area": "233",
            			"code": "GH",
            			"name": "Ghana",
            			"mcc": "620"
            		}, {
            			"localization": "Gibraltar",
            			"area": "350",
            			"code": "GI",
            			"name": "Gibraltar",
            			"mcc": "266"
            		}, {
            			"localization": "Ελλάδα",
            			"area": "30",
            			"code": "GR",
            			"name": "Greece",
            			"mcc": "202"
            		}, {
            			"localization": "Grenada",
            			"area": "1473",
            			"code": "GD",
            			"name": "Grenada",
            			"mcc": "352"
            		}, {
            			"localization": "Guadeloupe",
            			"area": "590",
            			"code": "GP",
            			"name": "Guadeloupe(France)",
            			"mcc": "340"
            		}, {
            			"localization": "Guam",
            			"area": "1671",
            			"code": "GU",
            			"name": "Guam",
            			"mcc": "535"
            		}, {
            			"localization": "Guatemala",
            			"area": "502",
            			"code": "GT",
            			"name": "Guatemala",
            			"mcc": "704"
            		}, {
            			"localization": "Guinée",
            			"area": "224",
            			"code": "GN",
            			"name": "Guinea",
            			"mcc": "611"
            		}, {
            			"localization": "Guyana",
            			"area": "592",
            			"code": "GY",
            			"name": "Guyana",
            			"mcc": "738"
            		}, {
            			"localization": "Haïti",
            			"area": "509",
            			"code": "HT",
            			"name": "Haiti",
            			"mcc": "372"
            		}, {
            			"localization": "Honduras",
            			"area": "504",
            			"code": "HN",
            			"name": "Honduras",
            			"mcc": "708"
            		}, {
            			"localization": "香港（中国）",
            			"area": "852",
            			"code": "HK",
            			"name": "Hong Kong",
            			"mcc": "454"
            		}, {
            			"localization": "Magyarország",
            			"area": "36",
            			"code": "HU",
            			"name": "Hungary",
            			"mcc": "216"
            		}, {
            			"localization": "Ísland",
            			"area": "354",
            			"code": "IS",
            			"name": "Iceland",
            			"mcc": "274"
            		}, {
            			"localization": "India",
            			"area": "91",
            			"code": "IN",
            			"name": "India",
            			"mcc": "404"
            		}, {
            			"localization": "Indonesia",
            			"area": "62",
            			"code": "ID",
            			"name": "Indonesia",
            			"mcc": "510"
            		}, {
            			"localization": "العراق",
            			"area": "964",
            			"code": "IQ",
            			"name": "Iraq",
            			"mcc": "418"
            		}, {
            			"localization": "Éireann",
            			"area": "353",
            			"code": "IE",
            			"name": "Ireland",
            			"mcc": "272"
            		}, {
            			"localization": "ישראל",
            			"area": "972",
            			"code": "IL",
            			"name": "Israel",
            			"mcc": "425"
            		}, {
            			"localization": "Italia",
            			"area": "39",
            			"code": "IT",
            			"name": "Italy",
            			"mcc": "222"
            		}, {
            			"localization": "Jamaica",
            			"area": "1876",
            			"code": "JM",
            			"name": "Jamaica",
            			"mcc": "338"
            		}, {
            			"localization": "にほん",
            			"area": "81",
            			"code": "JP",
            			"name": "Japan",
            			"mcc": "440"
            		}, {
            			"localization": "Jordan",
            			"area": "962",
            			"code": "JO",
            			"name": "Jordan",
            			"mcc": "416"
            		}, {
            			"localization": "Қазақстан",
            			"area": "7",
            			"code": "KZ",
            			"name": "Kazakhstan",
            			"mcc": "401"
            		}, {
            			"localization": "Kenya",
            			"area": "254",
            			"code": "KE",
            			"name": "Kenya",
            			"mcc": "639"
            		}, {
            			"localization": "မြန်မာ",
            			"area": "95",
            			"code": "KH2",
            			"name": "KH2",
            			"mcc": "414"
            		}, {
            			"localization": "KH3",
            			"area": "855",
            			"code": "KH",
            			"name": "KH3",
            			"mcc": "456"
            		}, {
            			"localization": "الكويت",
            			"area": "965",
            			"code": "KW",
            			"name": "Kuwait",
            			"mcc": "419"
            		}, {
            			"localization": "Kyrgyzstan",
            			"area": "996",
            			"code": "KG",
            			"name": "Kyrgyzstan",
            			"mcc": "437"
            		}, {
            			"localization": "ລາວ",
            			"area": "856",
            			"code": "LA",
            			"name": "Laos",
            			"mcc": "457"
            		}, {
            			"localization": "Latvija",
            			"area": "371",
            			"code": "LV",
            			"name": "Latvia",
            			"mcc": "247"
            		}, {
            			"localization": "لبنان",
            			"area": "961",
            			"code": "LB",
            			"name": "Lebanon",
            			"mcc": "415"
            		}, {
            			"localization": "Lesotho",
            			"area": "266",
            			"code": "LS",
            			"name": "Lesotho",
            			"mcc": "651"
            		}, {
            			"localization": "Liberia",
            			"area": "231",
            			"code": "LR",
            			"name": "Liberia",
            			"mcc": "618"
            		}, {
            			"localization": "ليبيا",
            			"area": "218",
            			"code": "LY",
            			"name": "Libya",
            			"mcc": "606"
            		}, {
            			"localization": "Liechtenstein",
            			"area": "423",
            			"code": "LI",
            			"name": "Liechtenstein",
            			"mcc": "295"
            		}, {
            			"localization": "Lietuva",
            			"area": "370",
            			"code": "LT",
            			"name": "Lithuania",
            			"mcc": "246"
            		}, {
            			"localization": "Luxembourg",
            			"area": "352",
            			"code": "LU",
            			"name": "Luxembourg",
            			"mcc": "270"
            		}, {
            			"localization": "澳门（中国）",
            			"area": "853",
            			"code": "MO",
            			"name": "Macao",
            			"mcc": "455"
            		}, {
            			"localization": "Madagascar",
            			"area": "261",
            			"code": "MG",
            			"name": "Madagascar",
            			"mcc": "646"
            		}, {
            			"localization": "Malawi",
            			"area": "265",
            			"code": "MW",
            			"name": "Malawi",
            			"mcc": "650"
            		}, {
            			"localization": "Malaysia",
            			"area": "60",
            			"code": "MY",
            			"name": "Malaysia",
            			"mcc": "502"
            		}, {
            			"localization": "ދިވެހިރާއްޖެ",
            			"area": "960",
            			"code": "MV",
            			"name": "Maldives",
            			"mcc": "472"
            		}, {
            			"localization": "Mali",
            			"area": "223",
            			"code": "ML",
            			"name": "Mali",
            			"mcc": "610"
            		}, {
            			"localization": "Malta",
            			"area": "356",
            			"code": "MT",
            			"name": "Malta",
            			"mcc": "278"
            		}, {
            			"localization": "موريتانيا",
            			"area": "222",
            			"code": "MR",
            			"name": "Mauritania",
            			"mcc": "609"
            		}, {
            			"localization": "Mauritius",
            			"area": "230",
            			"code": "MU",
            			"name": "Mauritius",
            			"mcc": "617"
            		}, {
            			"localization": "Mexico",
            			"area": "52",
            			"code": "MX",
            			"name": "Mexico",
            			"mcc": "334"
            		}, {
            			"localization": "Moldova",
            			"area": "373",
            			"code": "MD",
            			"name": "Moldova",
            			"mcc": "259"
            		}, {
            			"localization": "Monaco",
            			"area": "377",
            			"code": "MC",
            			"name": "Monaco",
            			"mcc": "212"
            		}, {
            			"localization": "Монгол улс",
            			"area": "976",
            			"code": "MN",
            			"name": "Mongolia",
            			"mcc": "428"
            		}, {
            			"localization": "Montserrat",
            			"area": "1664",
            			"code": "MS",
            			"name": "Montserrat",
            			"mcc": "354"
            		}, {
            			"localization": "المغرب",
            			"area": "212",
            			"code": "MA",
            			"name": "Morocco",
            			"mcc": "604"
            		}, {
            			"localization": "Moçambique",
            			"area": "258",
            			"code": "MZ",
            			"name": "Mozambique",
            			"mcc": "643"
            		}, {
            			"localization": "Namibia",
            			"area": "264",
            			"code": "NA",
            			"name": "Namibia",
            			"mcc": "649"
            		}, {
            			"localization": "Nauru",
            			"area": "674",
            			"code": "NR",
            			"name": "Nauru",
            			"mcc": "536"
            		}, {
            			"localization": "नेपाल",
            			"area": "977",
            			"code": "NP",
            			"name": "Nepal",
            			"mcc": "429"
            		}, {
            			"localization": "Nederland",
            			"area": "31",
            			"code": "NL",
            			"name": "Netherlands",
            			"mcc": "204"
            		}, {
            			"localization": "New Zealand",
            			"area": "64",
            			"code": "NZ",
            			"name": "New Zealand",
            			"mcc": "530"
            		}, {
            			"localization": "Nicaragua",
            			"area": "505",
            			"code": "NI",
            			"name": "Nicaragua",
            			"mcc": "710"
            		}, {
            			"localization": "Niger",
            			"area": "227",
            			"code": "NE",
            			"name": "Niger",
            			"mcc": "614"
            		}, {
            			"localization": "Nigeria",
            			"area": "234",
            			"code": "NG",
            			"name": "Nigeria",
            			"mcc": "621"
            		}, {
            			"localization": "북한",
            			"area": "850",
            			"code": "KP",
            			"name": "North Korea",
            			"mcc": "467"
            		}, {
            			"localization": "Norge",
            			"area": "47",
            			"code": "NO",
            			"name": "Norway",
            			"mcc": "242"
            		}, {
            			"localization": "سلطنة عمان",
            			"area": "968",
            			"code": "OM",
            			"name": "Oman",
            			"mcc": "422"
            		}, {
            			"localization": "پاکستان",
            			"area": "92",
            			"code": "PK",
            			"name": "Pakistan",
            			"mcc": "410"
            		}, {
            			"localization": "Palestine",
            			"area": "970",
            			"code": "PS",
            			"name": "Palestine",
            			"mcc": "275"
            		}, {
            			"localization": "Panamá",
            			"area": "507",
            			"code": "PA",
            			"name": "Panama",
            			"mcc": "714"
            		}, {
            			"localization": "Papua New Guinea",
            			"area": "675",
            			"code": "PG",
            			"name": "Papua New Guinea",
            			"mcc": "537"
            		}, {
            			"localization": "Paraguay",
            			"area": "595",
            			"code": "PY",
            			"name": "Paraguay",
            			"mcc": "744"
            		}, {
            			"localization": "Perú",
            			"area": "51",
            			"code": "PE",
            			"name": "Peru",
            			"mcc": "716"
            		}, {
            			"localization": "Philippines",
            			"area": "63",
            			"code": "PH",
            			"name": "Philippines",
            			"mcc": "515"
            		}, {
            			"localization": "Polska",
            			"area": "48",
            			"code": "PL",
            			"name": "Poland",
            			"mcc": "260"
            		}, {
            			"localization": "Portugal",
            			"area": "351",
            			"code": "PT",
            			"name": "Portugal",
            			"mcc": "268"
            		}, {
            			"localization": "Puerto Rico",
            			"area": "1787/1939",
            			"code": "PR",
            			"name": "Puerto Rico",
            			"mcc": "330"
            		}, {
            			"localization": "دولة قطر",
            			"area": "974",
            			"code": "QA",
            			"name": "Qatar",
            			"mcc": "427"
            		}, {
            			"localization": "România",
            			"area": "40",
            			"code": "RO",
            			"name": "Romania",
            			"mcc": "226"
            		}, {
            			"localization": "Rwanda",
            			"area": "250",
            			"code": "RW",
            			"name": "Rwanda",
            			"mcc": "635"
            		}, {
            			"localization": "Saint Luci",
            			"area": "1758",
            			"code": "LC",
            			"name": "Saint Lucia",
            			"mcc": "358"
            		}, {
            			"localization": "St Vincent",
            			"area": "1784",
            			"code": "VC",
            			"name": "Saint Vincent & the Grenadines",
            			"mcc": "360"
            		}, {
            			"localization": "San Marino",
            			"area": "378",
            			"code": "SM",
            			"name": "San Marino",
            			"mcc": "292"
            		}, {
            			"localization": "São Tomé e Príncipe",
            			"area": "239",
            			"code": "ST",
            			"name": "Sao Tome and Principe",
            			"mcc": "626"
            		}, {
            			"localization": "المملكة العربية السعودية",
            			"area": "966",
            			"code": "SA",
            			"name": "Saudi Arabia",
            			"mcc": "420"
            		}, {
            			"localization": "Sénégal",
            			"area": "221",
            			"code": "SN",
            			"name": "Senegal",
            			"mcc": "608"
            		}, {
            			"localization": "Југославија",
            			"area": "381",
            			"code": "RS",
            			"name": "Serbia",
            			"mcc": "220"
            		}, {
            			"localization": "Seychelles",
            			"area": "248",
            			"code": "SC",
            			"name": "Seychelles",
            			"mcc": "633"
            		}, {
            			"localization": "Sierra Leone",
            			"area": "232",
            			"code": "SL",
            			"name": "Sierra Leone",
            			"mcc": "619"
            		}, {
            			"localization": "Singapore",
            			"area": "65",
            			"code": "SG",
            			"name": "Singapore",
            			"mcc": "525"
            		}, {
            			"localization": "Slovensko",
            			"area": "421",
            			"code": "SK",
            			"name": "Slovakia",
            			"mcc": "231"
            		}, {
            			"localization": "Slovenija",
            			"area": "386",
            			"code": "SI",
            			"name": "Slovenia",
            			"mcc": "293"
            		}, {
            			"localization": "Solomon Islands",
            			"area": "677",
            			"code": "SB",
            			"name": "Solomon Islands",
            			"mcc": "540"
            		}, {
            			"localization": "Soomaaliya",
            			"area": "252",
            			"code": "SO",
            			"name": "Somalia",
            			"mcc": "637"
            		}, {
            			"localization": "South Africa",
            			"area": "27",
            			"code": "ZA",
            			"name": "South Africa",
            			"mcc": "655"
            		}, {
            			"localization": "한국",
            			"area": "82",
            			"code": "KR",
            			"name": "South Korea",
            			"mcc": "450"
            		}, {
            			"localization": "South Sudan",
            			"area": "211",
            			"code": "SS",
            			"name": "South Sudan",
            			"mcc": "659"
            		}, {
            			"localization": "España",
            			"area": "34",
            			"code": "ES",
            			"name": "Spain",
            			"mcc": "214"
            		}, {
            			"localization": "ශ්රී ලංකාව",
            			"area": "94",
            			"code": "LK",
            			"name": "Sri Lanka",
            			"mcc": "413"
            		}, {
            			"localization": "Suriname",
            			"area": "597",
            			"code": "SR",
            			"name": "Suriname",
            			"mcc": "746"
            		}, {
            			"localization": "Swaziland",
            			"area": "268",
            			"code": "SZ",
            			"name": "Swaziland",
            			"mcc": "653"
            		}, {
            			"localization": "Sverige",
            			"area": "46",
            			"code": "SE",
            			"name": "Sweden",
            			"mcc": "240"
            		}, {
            			"localization": "Schweiz",
            			"area": "41",
            			"code": "CH",
            			"name": "Switzerland",
            			"mcc": "228"
            		}, {
            			"localization": "Syria",
            			"area": "963",
            			"code": "SY",
            			"name": "Syria",
            			"mcc": "417"
            		}, {
            			"localization": "台湾省（中国）",
            			"area": "886",
            			"code": "TW",
            			"name": "Taiwan",
            			"mcc": "466"
            		}, {
            			"localization": "Тоҷикистон",
            			"area": "992",
            			"code": "TJ",
            			"name": "Tajikistan",
            			"mcc": "436"
            		}, {
            			"localization": "Tanzania",
            			"area": "255",
            			"code": "TZ",
            			"name": "Tanzania",
            			"mcc": "640"
            		}, {
            			"localization": "ประเทศไทย",
            			"area": "66",
            			"code": "TH",
            			"name": "Thailand",
            			"mcc": "520"
            		}, {
            			"localization": "République Démocratique du Congo",
            			"area": "243",
            			"code": "CD",
            			"name": "The Democratic Republic of the Congo",
            			"mcc": "630"
            		}, {
            			"localization": "La république du congo",
            			"area": "242",
            			"code": "CG",
            			"name": "The Republic of Congo",
            			"mcc": "629"
            		}, {
            			"localization": "República da Guiné-Bissau",
            			"area": "245",
            			"code": "GW",
            			"name": "The Republic of Guinea-Bissau",
            			"mcc": "632"
            		}, {
            			"localization": "Aller",
            			"area": "228",
            			"code": "TG",
            			"name": "Togo",
            			"mcc": "615"
            		}, {
            			"localization": "Tonga",
            			"area": "676",
            			"code": "TO",
            			"name": "Tonga",
            			"mcc": "539"
            		}, {
            			"localization": "Trinidad & Tobago",
            			"area": "1868",
            			"code": "TT",
            			"name": "Trinidad & Tobago",
            			"mcc": "374"
            		}, {
            			"localization": "تونس",
            			"area": "216",
            			"code": "TN",
            			"name": "Tunisia",
            			"mcc": "605"
            		}, {
            			"localization": "Türkiye",
            			"area": "90",
            			"code": "TR",
            			"name": "Turkey",
            			"mcc": "286"
            		}, {
            			"localization": "Turkmenistan",
            			"area": "993",
            			"code": "TM",
            			"name": "Turkmenistan",
            			"mcc": "438"
            		}, {
            			"localization": "Uganda",
            			"area": "256",
            			"code": "UG",
            			"name": "Uganda",
            			"mcc": "641"
            		}, {
            			"localization": "Україна",
            			"area": "380",
            			"code": "UA",
            			"name": "Ukraine",
            			"mcc": "255"
            		}, {
            			"localization": "الإمارات العربية المتحدة",
            			"area": "971",
            			"code": "AE",
            			"name": "United Arab Emirates",
            			"mcc": "424"
            		}, {
            			"localization": "United Kingdom",
            			"area": "44",
            			"code": "GB",
            			"name": "United Kingdom",
            			"mcc": "234"
            		}, {
            			"localization": "United States",
            			"area": "1",
            			"code": "US",
            			"name": "United States",
            			"mcc": "310"
            		}, {
            			"localization": "Uruguay",
            			"area": "598",
            			"code": "UY",
            			"name": "Uruguay",
            			"mcc": "748"
            		}, {
            			"localization": "O'zbekiston",
            			"area": "998",
            			"code": "UZ",
            			"name": "Uzbekistan",
            			"mcc": "434"
            		}, {
            			"localization": "Vanuatu",
            			"area": "678",
            			"code": "VU",
            			"name": "Vanuatu",
            			"mcc": "541"
            		}, {
            			"localization": "Venezuela",
            			"area": "58",
            			"code": "VE",
            			"name": "Venezuela",
            			"mcc": "734"
            		}, {
            			"localization": "Việt Nam",
            			"area": "84",
            			"code": "VN",
            			"name": "Vietnam",
            			"mcc": "452"
            		}, {
            			"localization": "اليمن",
            			"area": "967",
            			"code": "YE",
            			"name": "Yemen",
            			"mcc": "421"
            		}, {
            			"localization": "Zambia",
            			"area": "260",
            			"code": "ZM",
            			"name": "Zambia",
            			"mcc": "645"
            		}, {
            			"localization": "Zimbabwe",
            			"area": "263",
            			"code": "ZW",
            			"name": "Zimbabwe",
            			"mcc": "648"
            		}],
            		"hotCountry": [{
            			"localization": "Ivory Coast",
            			"area": "225",
            			"code": "CI",
            			"name": "Côte d'Ivoire",
            			"mcc": "612"
            		}, {
            			"localization": "مصر",
            			"area": "20",
            			"code": "EG",
            			"name": "Egypt",
            			"mcc": "602"
            		}, {
            			"localization": "ኢትዮጵያ",
            			"area": "251",
            			"code": "ET",
            			"name": "Ethiopia",
            			"mcc": "636"
            		}, {
            			"localization": "Ghana",
            			"area": "233",
            			"code": "GH",
            			"name": "Ghana",
            			"mcc": "620"
            		}, {
            			"localization": "India",
            			"area": "91",
            			"code": "IN",
            			"name": "India",
            			"mcc": "404"
            		}, {
            			"localization": "Kenya",
            			"area": "254",
            			"code": "KE",
            			"name": "Kenya",
            			"mcc": "639"
            		}, {
            			"localization": "Nigeria",
            			"area": "234",
            			"code": "NG",
            			"name": "Nigeria",
            			"mcc": "621"
            		}, {
            			"localization": "Sénégal",
            			"area": "221",
            			"code": "SN",
            			"name": "Senegal",
            			"mcc": "608"
            		}, {
            			"localization": "Tanzania",
            			"area": "255",
            			"code": "TZ",
            			"name": "Tanzania",
            			"mcc": "640"
            		}],
            		"countryVersion": "1704356082"
            	},
            	"desc": "success"
            }
        """.trimIndent()
    }
}
